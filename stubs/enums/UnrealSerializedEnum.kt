// Stand-in for an enum of the Usercentrics Unreal bridge, under the name the code uses (it is not
// in the tree); the bridge's JSON parser names the type only.
package enums

enum class UnrealSerializedEnum
