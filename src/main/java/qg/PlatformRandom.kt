/*
 * Combines two ints, the first shifted 27 bits left, into a scaled Double.
 */
@file:JvmName("PlatformRandom")

package qg

/**
 * @description 组装double值
 **/
fun doubleFromParts(firstInt:Int,secondInt:Int):Double{
    return ((firstInt.toLong() shl 27)+secondInt)/9007199254740992.0
}
