/*
 * Bundles the inputs for building a ViewModel. Its class and store owner must be given; the
 * qualifier, both parameter functions and the creation extras default to null.
 */
package nordetra

import androidx.lifecycle.ViewModelStoreOwner
import extras.CreationExtras
import functions.ActionFunction
import qualifiers.Qualifier
import reflection.KClass

class ViewModelParameters(
    val clazz: KClass<*>,
    val qualifier: Qualifier? = null,
    val parameters: ActionFunction? = null,
    val defaultParameters: ActionFunction? = null,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val creationExtras: CreationExtras? = null
)
