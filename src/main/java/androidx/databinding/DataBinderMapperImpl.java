package androidx.databinding;

/** The app-level mapper that DataBindingUtil instantiates by name; it delegates to the app's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galtezo.troi.DataBinderMapperImpl());
  }
}
