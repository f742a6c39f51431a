/*
 * A flat holder of public mutable fields with no logic. Numbers default to 0, flags to false, and
 * the texts and the boxed ratio to null, so an absent ratio can be told apart from a zero one.
 * Several fields carry overlapping counts and amounts, and nothing here keeps them in step.
 */
package com.syvetor.drama.model;

/**
 * Server reply of a movie-ticket / balance grant (fetchMovieBalance), also filled locally after the
 * whole-drama reward (PlayPresenter.addMovieTicketByOver). Fields as the callers read them.
 */
public class MovieTicketBalanceBean {

    /** tickets the user holds after the grant */
    public int ticketNum;

    /** tickets added by this grant */
    public int addTicketNum;

    public int ticketCount;

    public int count;

    /** balance after the grant */
    public double balance;

    /** balance added by this grant, as text */
    public String addBalance;

    /**
     * The numeric counterpart of the text addBalance; each of the two is set on its own.
     */
    public double addBalanceValue;

    public String balanceIncrease;

    public double remainingBalance;

    public double amount;

    /** rate of the balance in the reply */
    public Double ratio;

    public int currentPage;

    public int pageSize;

    public int ticketAmount;

    /** texts formatted with the user's withdraw rate (DramaDataCenter.fetchFormattedAmount) */
    public String ticketDisplay;

    public String balanceDisplay;

    /** the grant comes from finishing the whole drama */
    public boolean isOver;

    /** the success dialog has been shown for it */
    public boolean shown;

    public int awardMovieTicket;

    public int movieTicketBalance;

    public int movieTicketTotal;
}
