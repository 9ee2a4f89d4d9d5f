package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. In the shape the data-binding compiler writes,
 * it merges the app's mapper, which brings the libraries' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.misatix.winter_orb.DataBinderMapperImpl());
  }
}
