package pool

/** The pool contract of androidx.core. */
typealias Pool = androidx.core.util.Pools.Pool<Any>
