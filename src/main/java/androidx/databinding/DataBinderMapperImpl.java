package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the data-binding compiler would generate it. It
 * merges the app's mapper, which names the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private is enough, since DataBindingUtil, in this same package, creates it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.branelor.app.DataBinderMapperImpl());
    }
}
