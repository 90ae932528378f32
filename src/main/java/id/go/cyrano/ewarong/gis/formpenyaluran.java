/*
 * Declares an empty public class with no fields or methods.
 */
package id.go.cyrano.ewarong.gis;

public class formpenyaluran {
}
