/*
 * An empty class that declares no fields or methods of its own.
 */
package com.dradatix.tidy.domain.models.data;

public class DataModelList {
}
