package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates. It merges the app's LayoutDataBinderMapper and, through
 * its collectDependencies, the mappers of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alnolin.legotv.mobile.LayoutDataBinderMapper());
  }
}
