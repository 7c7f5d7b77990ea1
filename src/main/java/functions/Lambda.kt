package functions

/** Kotlin function types under the names the lowered code uses. */
typealias Lambda0 = () -> Any?
typealias Lambda1 = (Any?) -> Any?
typealias Lambda3 = (Any?, Any?, Any?) -> Any?
typealias SectionLambda0 = () -> Any?
typealias SectionLambda1 = (Any?) -> Any?
typealias SectionLambda2 = (Any?, Any?) -> Any?
typealias SectionLambda3 = (Any?, Any?, Any?) -> Any?
typealias Callback0 = () -> Any?
typealias Callback1 = (Any?) -> Any?
typealias Callback2 = (Any?, Any?) -> Any?
