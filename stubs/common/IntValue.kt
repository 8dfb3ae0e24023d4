// Stand-in for the consent SDK's integer field value (under the name the code uses).
package common

class IntValue(val value: Int)
