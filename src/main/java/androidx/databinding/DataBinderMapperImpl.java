/*
 * Build-generated stand-in: the Android Gradle plugin generates this class, which DataBindingUtil
 * instantiates to find the binding class of a layout. It merges the app module's mapper. No Gradle
 * runs here, so the build supplies it from this file.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belvelix.cgxueba.DataBinderMapperImpl());
    }
}
