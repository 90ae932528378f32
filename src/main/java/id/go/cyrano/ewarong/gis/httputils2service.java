/*
 * Declares an empty class with no fields, methods or state.
 */
package id.go.cyrano.ewarong.gis;

public class httputils2service {
}
