/*
 * Empty abstract layer between TidyActivity and its subclasses; it adds no members of its own.
 */
package com.dradatix.tidy.activity;

public abstract class TidyAAActivity extends TidyActivity {
}
