/*
 * Registers the app package's own DataBinderMapperImpl, which has the same simple name, as the
 * only mapper added here, once, at construction.
 */
package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name: it hands the app's layouts
 * to the app's own mapper (and, through it, the adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dortazo.voicememos.audiorecorder.voice.DataBinderMapperImpl());
    }
}
