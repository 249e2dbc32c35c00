package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the data-binding compiler normally generates it. No
 * binding compiler runs here, so it hands every layout on to the app's hand-written
 * com.cybenix.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new com.cybenix.DataBinderMapperImpl());
    }
}
