/*
 * Public-field holder for one route result: route names, allotments, arrival date, level, and an
 * exception flag with its message.
 */
package com.uc56.ucexpress.beans.route;

public class RouteBean {
    public String arriveDate;
    public String route;
    public String routeName;
    public String srcAllot;
    public String destAllot;
    public String signEffect;
    public int revealState;
    public boolean exception;
    public int routeLevel;
    public String exceptionMsg;
}
