package tuples

typealias ValuePair = Pair<*, *>
