/*
 * Keeps the signed-in user's credentials as Gson JSON in an encrypted shared-preferences file,
 * whose master key comes from the Android keystore. If opening the file throws during
 * construction, the file and key are deleted and rebuilt, and any stored credentials are lost.
 */
package app.credentials

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.gson.Gson
import com.calvavex.auth.model.domain.UserCredentials
import java.security.KeyStore

class UserCredentialsStore(
   context: Context,
   val gson: Gson
) {
   private val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
   val preferences = try {
      EncryptedSharedPreferences.create(
         "thpreferences-encrypted",
         masterKeyAlias,
         context,
         EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
         EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
      )
   } catch (e: Exception) {
      // delete the possibly corrupted preferences and master key, then create them again
      context.deleteSharedPreferences("thpreferences-encrypted")
      // The keystore must be loaded before use. Removing the key entry makes the rebuilt file get
      // a fresh key instead of reusing the one that failed.
      KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(masterKeyAlias)

      EncryptedSharedPreferences.create(
         "thpreferences-encrypted",
         masterKeyAlias,
         context,
         EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
         EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
      )
   }

   val cache = mutableMapOf<Any?, SharedPreferences.OnSharedPreferenceChangeListener>()

   fun getUserCredentials(): UserCredentials? {
      val serializedUserData = preferences.getString("user-data", null)
      // With no stored entry the string is null, and Gson returns null for null input.
      return gson.fromJson(serializedUserData, UserCredentials::class.java)
   }

   /** The signed-in clinician's credentials, or null when nobody signed in. */
   fun getCredentials(): UserCredentials? = getUserCredentials()
}
