package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil uses. It starts from the app module's mapper, whose
 * collectDependencies brings in the mappers of the library modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyvano.aries.DataBinderMapperImpl());
  }
}
