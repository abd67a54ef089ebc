package app.di2

import com.google.gson.Gson
import org.kodein.type.r_2 as TypeReference

/**
 * Subclass keeps Gson as its generic supertype argument, readable despite erasure.
 */
class GsonTypeToken1 : TypeReference<Gson>()
