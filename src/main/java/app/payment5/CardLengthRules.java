/*
 * Holds fixed integer sets: lengthSet is {4, 9, 14}, and rules maps the keys 14, 15, 16 and 19 to
 * their own sets.
 */
package app.payment5;

import collections.MapFactory;
import collections.SetFactory;

import java.util.Set;

import tuples.NameValuePair;

public abstract class CardLengthRules {
    public static final Set lengthSet = SetFactory.toSet(new Integer[]{4, 9, 14});
    public static final Object rules;

    static {
        // Keys 14 and 15 get separate but equal {4, 11} sets, 16 an equal copy of lengthSet, and
        // 19 that set plus 19.
        Set lengthSet2 = SetFactory.toSet(new Integer[]{4, 11});
        NameValuePair pair = new NameValuePair(14, lengthSet2);
        Set lengthSet3 = SetFactory.toSet(new Integer[]{4, 11});
        NameValuePair pair2 = new NameValuePair(15, lengthSet3);
        Set lengthSet4 = SetFactory.toSet(new Integer[]{4, 9, 14});
        NameValuePair pair3 = new NameValuePair(16, lengthSet4);
        Set lengthSet5 = SetFactory.toSet(new Integer[]{4, 9, 14, 19});
        rules = MapFactory.toMap(new NameValuePair[]{pair, pair2, pair3, new NameValuePair(19, lengthSet5)});
    }
}
