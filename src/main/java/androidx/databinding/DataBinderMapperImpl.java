package androidx.databinding;

/**
 * The app's binder mapper, which the data-binding runtime looks up by this name: it merges the
 * mappers of the modules in the build (each brings the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
        addMapper(new com.ixnotix.commonui.DataBinderMapperImpl());
    }
}
