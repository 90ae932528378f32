/*
 * Holds the custom map-receive permission name as a string constant.
 */
package id.go.cyrano.ewarong.gis;

public final class Manifest 
{
    public final static class permission
    {
		
        public static final String MAPS_RECEIVE="id.go.cyrano.ewarong.gis.permission.MAPS_RECEIVE";
        	
    }
}
