package androidx.databinding;

/**
 * Test-only stand-in of the generated mapper (src/main/java/androidx/databinding/DataBinderMapperImpl.java)
 * while the app's mapper cannot be built: the bindings in the build, then the app's mapper when it
 * exists. Delete this file once com.galtezo.troi.DataBinderMapperImpl is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dashboard.BuiltBindingsMapper());
    addMapper(new contacts.ContactsBindingsMapper());
    addMapper(new login.LoginBindingsMapper());
    addMapper(new receipts.ReceiptsBindingsMapper());
    addMapper(new com.galtezo.core.recyclerview.DataBinderMapperImpl());
    addMapper("com.galtezo.troi");
  }
}
