package androidx.databinding;

/**
 * The app's binder mapper, which the data-binding runtime looks up by this name: it merges the
 * mappers of the modules in the build (each brings the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
        addMapper(new com.ixnotix.commonui.DataBinderMapperImpl());
        // modules looked up by name on a miss (the library's feature mappers), so the list holds whether they are built or not
        addMapper("com.obdevik.iqh_web_module");
        addMapper("com.obdevik.ark");
        addMapper("com.obdevik.iqh_find_module");
        addMapper("com.quarivik.home");
        addMapper("com.qh.main");
        addMapper("com.obdevik.tk");
        addMapper("com.obdevik.iqh_mine_module");
    }
}
