package androidx.databinding;

/**
 * Generated per app by data binding: DataBindingUtil creates this mapper, which merges the app's
 * mapper and every mapper that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norbelia.walk.DataBinderMapperImpl());
  }
}
