package lang

class ValuePair(val first: Any?, val second: Any?)
