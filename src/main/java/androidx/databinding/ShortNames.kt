package androidx.databinding

/** The short names that the recorder's binding uses for the data-binding library's types. */
typealias f_2 = DataBindingComponent
typealias j_2 = ObservableBoolean
typealias k_2 = ObservableInt
