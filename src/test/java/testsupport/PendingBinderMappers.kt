package testsupport

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding

/**
 * Stand-in for the generated binder mappers of the modules whose mapper is not built yet: each
 * names the video part's mapper (com.obdevik.ccvideo.DataBinderMapperImpl), which joins with that
 * part. Until then the runtime is given what those mappers map: a layout's root tagged
 * "layout/NAME_0" binds through the module's own NameBindingImpl. A module whose mapper is built
 * is left to it, so this does nothing once they are all there.
 */
object PendingBinderMappers {
    private val modules = listOf("com.quarivik.home", "com.obdevik.ark", "com.obdevik.iqh_find_module", "com.obdevik.tk")
    private var installed = false

    fun install() {
        if (installed) return
        installed = true
        val merged = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }.get(null) as MergedDataBinderMapper
        // one mapper for them all: the merged mapper keeps a single instance of each mapper class
        merged.addMapper(ByTag(modules.filter { runCatching { Class.forName("$it.DataBinderMapperImpl") }.isFailure }))
    }

    private class ByTag(private val pending: List<String>) : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
            val tag = view.tag as? String ?: return null
            if (!tag.startsWith("layout/") || !tag.endsWith("_0")) return null
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            if (view.resources.getResourceEntryName(layoutId) != name) return null
            val impl = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "BindingImpl"
            val type = pending.firstNotNullOfOrNull { runCatching { Class.forName("$it.databinding.$impl") }.getOrNull() } ?: return null
            return type.getConstructor(DataBindingComponent::class.java, View::class.java).newInstance(component, view) as ViewDataBinding
        }

        override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

        /** The layout a root tagged "layout/NAME_0" was inflated from, as DataBindingUtil.bind(view) asks. */
        override fun getLayoutId(tag: String?): Int {
            if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0
            val app = org.robolectric.RuntimeEnvironment.getApplication()
            return app.resources.getIdentifier(tag.removePrefix("layout/").removeSuffix("_0"), "layout", app.packageName)
        }

        override fun convertBrIdToString(localId: Int): String? = null
    }
}
