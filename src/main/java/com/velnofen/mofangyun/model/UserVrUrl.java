/*
 * Declares an empty model class with no fields and no methods.
 */
package com.velnofen.mofangyun.model;

public class UserVrUrl {
}
