/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.velnofen.mofangyun.model;

public class NewsInfoDetail {
}
