package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates. It merges the app's mapper, which in turn names the
 * data-binding adapters library's mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.briromex.sts.DataBinderMapperImpl());
  }
}
