package navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The controller of the NavHostFragment held by the container with [id].
 */
fun FragmentActivity.findNavControllerById(id: Int): NavController =
    (supportFragmentManager.findFragmentById(id) as NavHostFragment).navController
