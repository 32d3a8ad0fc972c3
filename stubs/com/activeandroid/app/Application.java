/* Stand-in for ActiveAndroid's Application base class (see com.activeandroid.ActiveAndroid). */
package com.activeandroid.app;

/**
 * onCreate is not overridden, so nothing is initialized, unlike ActiveAndroid's Application, which
 * initializes ActiveAndroid.
 */
public class Application extends android.app.Application {
}
