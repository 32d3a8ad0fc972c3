/* Stand-in for ActiveAndroid's Model base class (see com.activeandroid.ActiveAndroid). */
package com.activeandroid;

/**
 * Empty here; ActiveAndroid's Model carries the row id, save and delete.
 */
public abstract class Model {
}
