/*
 * FileProvider subclass with no members of its own; all of its behaviour is inherited.
 */
package com.cm.hellofresh.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
