/*
 * Plain data holder for one address broken into named parts, each a nullable string, plus a Long
 * id; DaoSession registers it with AddressComponentsDao. Nothing here validates or normalizes
 * values: getters return exactly what was last set through a constructor or setter, and a part
 * never set stays null.
 */
package it.elredex.read4me.dao;

public class AddressComponents {

    /**
     * Boxed Long rather than long, so an object can carry no id at all (null) as well as a numeric
     * one.
     */
    private Long id;
    private String route;
    private String intersection;
    private String political;
    private String country;
    private String administrativeAreaLevel1;
    private String administrativeAreaLevel2;
    private String administrativeAreaLevel3;
    private String colloquialArea;
    private String locality;
    private String sublocality;
    private String neighborhood;
    private String postalCode;
    private String airport;
    private String park;
    private String streetNumber;

    /**
     * Leaves every field, id included, null; values are then filled in through the setters.
     */
    public AddressComponents() {
    }

    /**
     * Sets only the id; the fifteen string parts stay null.
     */
    public AddressComponents(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field in one call. All fifteen parts after id are Strings, so arguments are
     * matched by position only: passing locality where sublocality is expected compiles and runs
     * without complaint. Callers must follow this exact order: route, intersection, political,
     * country, the three administrative levels, colloquialArea, locality, sublocality,
     * neighborhood, postalCode, airport, park, streetNumber.
     */
    public AddressComponents(Long id, String route, String intersection, String political, String country, String administrativeAreaLevel1, String administrativeAreaLevel2, String administrativeAreaLevel3, String colloquialArea, String locality, String sublocality, String neighborhood, String postalCode, String airport, String park, String streetNumber) {
        this.id = id;
        this.route = route;
        this.intersection = intersection;
        this.political = political;
        this.country = country;
        this.administrativeAreaLevel1 = administrativeAreaLevel1;
        this.administrativeAreaLevel2 = administrativeAreaLevel2;
        this.administrativeAreaLevel3 = administrativeAreaLevel3;
        this.colloquialArea = colloquialArea;
        this.locality = locality;
        this.sublocality = sublocality;
        this.neighborhood = neighborhood;
        this.postalCode = postalCode;
        this.airport = airport;
        this.park = park;
        this.streetNumber = streetNumber;
    }

    public String getAdministrativeAreaLevel1() {
        return administrativeAreaLevel1;
    }

    public String getAdministrativeAreaLevel2() {
        return administrativeAreaLevel2;
    }

    public String getAdministrativeAreaLevel3() {
        return administrativeAreaLevel3;
    }

    public String getAirport() {
        return airport;
    }

    public String getColloquialArea() {
        return colloquialArea;
    }

    public String getCountry() {
        return country;
    }

    public Long getId() {
        return id;
    }

    public String getIntersection() {
        return intersection;
    }

    public String getLocality() {
        return locality;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getPark() {
        return park;
    }

    public String getPolitical() {
        return political;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRoute() {
        return route;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getSublocality() {
        return sublocality;
    }

    /**
     * Setters store the argument as given, null or empty included, and are independent of one
     * another: changing one part does not clear or update any related part such as locality or
     * postalCode.
     */
    public void setAdministrativeAreaLevel1(String administrativeAreaLevel1) {
        this.administrativeAreaLevel1 = administrativeAreaLevel1;
    }

    public void setAdministrativeAreaLevel2(String administrativeAreaLevel2) {
        this.administrativeAreaLevel2 = administrativeAreaLevel2;
    }

    public void setAdministrativeAreaLevel3(String administrativeAreaLevel3) {
        this.administrativeAreaLevel3 = administrativeAreaLevel3;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public void setColloquialArea(String colloquialArea) {
        this.colloquialArea = colloquialArea;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntersection(String intersection) {
        this.intersection = intersection;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setPark(String park) {
        this.park = park;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setSublocality(String sublocality) {
        this.sublocality = sublocality;
    }

}
