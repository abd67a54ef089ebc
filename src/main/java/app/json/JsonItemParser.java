/*
 * Turns one JSONObject into a JsonModel through a single parse method.
 */
package app.json;

import app.country.JsonModel;

import org.json.JSONObject;

public interface JsonItemParser {

    JsonModel parse(JSONObject jsonObject);
}
