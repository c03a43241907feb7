package com.bratatec.btmfootball.bethemanager2021;

/**
 * The salary talk after a goalkeeper's final fee offer: the same talk as for outfield players.
 */
public class Marketplace_PlayerNegotiations_GK_salary extends Marketplace_PlayerNegotiations_salary {
}
