package app.core

import com.facebook.react.bridge.NativeModule
import com.facebook.react.uimanager.ViewManager

/**
 * Base class for React Native packages.
 */
abstract class ReactPackageBase : AppReactPackage {
	/**
	 * Hosts [wrap], which pairs an element with a new [ConstantSupplier].
	 */
	companion object {
		/**
		 * The element is returned unchanged, paired with a new supplier built from className.
		 */
		@JvmStatic fun wrap(element: Any?, className: Int): Pair<Any?, ConstantSupplier> {
			val lw = ConstantSupplier(className)
			return element to lw
		}
	}

	/**
	 * Disabled method for creating native modules.
	 * Subclasses must use [getModule] instead.
	 */
	final override fun createNativeModules(): List<NativeModule> {
		// Always throws; modules are only reached through getModule.
		throw UnsupportedOperationException(
			"createNativeModules method is not supported. " +
				"Use getModule() method instead."
		)
	}

	/**
	 * Creates and returns the list of view managers for this package,
	 * built from the factories registered by the known subclasses.
	 */
	final override fun createViewManagers(reactContext: ReactContext2): List<ViewManager<*, *>> {
		// The third factory argument is 2 for ModuleMapProviderA and 1 for
		// GalleryViewManagerPackage; other packages get no view managers.
		val beanRegistry: List<NativeModuleHolder> = when (this) {
			is ModuleMapProviderA ->
				modules.values.map { factory ->
					NativeModuleHolder(ViewManagerFactory(reactContext, factory, 2))
				}

			is GalleryViewManagerPackage ->
				viewManagers.values.map { factory ->
					NativeModuleHolder(ViewManagerFactory(reactContext, factory, 1))
				}

			else -> emptyList()
		}
		if (beanRegistry.isEmpty()) return emptyList()
		// Any holder whose module is not a ViewManager fails here with ClassCastException.
		return beanRegistry.map { it.module.get() as ViewManager<*, *> }
	}
}
