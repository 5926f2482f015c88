package androidx.databinding;

/** Looked up by DataBindingUtil; normally generated into the app: the mappers of the app's modules. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bridavia.ebtframework.DataBinderMapperImpl());
    }
}
