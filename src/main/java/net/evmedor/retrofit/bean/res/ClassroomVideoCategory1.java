/*
 * Adds no members to IdThumbTitle but gives its fields a distinct type.
 */
package net.evmedor.retrofit.bean.res;

public class ClassroomVideoCategory1 extends IdThumbTitle{
}
