package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it hands every layout on to the app's
 * com.cybenix.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new com.cybenix.DataBinderMapperImpl());
    }
}
