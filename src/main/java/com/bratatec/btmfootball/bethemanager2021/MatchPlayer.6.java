package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MatchPlayer {
	
	private int assists;

	private int awayAttendance;
	private int awayKeeperId;
	private int awayMorale2;
	private int bestAttackerId;
	private int bestOverallId;
	private int bestPlaymakerId;
	private int awayStrength;
	
	private boolean active;
	
	private ArrayList<Integer> awayBenchIds;
	
	private HashMap<Integer, Player2> awayPlayers2;	
	private HashMap<Integer, Player2> homePlayers;
	
	// Each chosen player id that is no longer in its squad is replaced by the squad's best player for that score.
	private void updateBestIds() {
		int ii = 0;
		
		// Presence is tested against getForm(), not the map key, so a stored id counts as present
		// only if some player's getForm() equals it.
		for (Map.Entry<Integer, Player2> mapEntry : homePlayers.entrySet()) {
			if(bestOverallId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			double rating = 0.0;
			double r;
			
			for (Map.Entry<Integer, Player2> mapEntry : homePlayers.entrySet()) {
				// Only this pass and its away twin skip keys of zero or below; the other passes
				// score every entry.
				if(mapEntry.getKey() > 0) {
					// For example, rating 70.5 plus price 3 gives 73.5.
					r = mapEntry.getValue().getRating() + mapEntry.getValue().getPrice();
					
					// The score must beat a start of zero. On an empty map, or when every score is
					// zero or less, the old id stays. Ties keep the first player met in HashMap
					// order, which is unspecified.
					if(r > rating) {
						bestOverallId = mapEntry.getValue().getForm();
						rating = r;
					}
				}
			}
		}
		
		// The flag is reset before each check, so a hit for an earlier id does not count for this
		// one.
		ii = 0;
		
		for (Map.Entry<Integer, Player2> mapEntry : awayPlayers2.entrySet()) {
			if(awayAttendance == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			double rating = 0.0;
			double r;
			
			for (Map.Entry<Integer, Player2> mapEntry : awayPlayers2.entrySet()) {
				if(mapEntry.getKey() > 0) {
					r = mapEntry.getValue().getRating() + mapEntry.getValue().getPrice();
					
					if(r > rating) {
						awayAttendance = mapEntry.getValue().getForm();
						rating = r;
					}
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player2> mapEntry : homePlayers.entrySet()) {
			if(bestAttackerId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int shooting = 0;
			int s;
			
			for (Map.Entry<Integer, Player2> mapEntry : homePlayers.entrySet()) {
				// For example, marking 15 and defending 12 give 42.
				s = mapEntry.getValue().getMarking() * 2 + mapEntry.getValue().getDefending(); 
					
				if(s > shooting) {
					bestAttackerId = mapEntry.getValue().getForm();
					shooting = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player2> mapEntry : awayPlayers2.entrySet()) {
			if(awayKeeperId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int shooting = 0;
			int s;
			
			for (Map.Entry<Integer, Player2> mapEntry : awayPlayers2.entrySet()) {
				s = mapEntry.getValue().getMarking() * 2 + mapEntry.getValue().getDefending(); 
					
				if(s > shooting) {
					awayKeeperId = mapEntry.getValue().getForm();
					shooting = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player2> mapEntry : homePlayers.entrySet()) {
			if(bestPlaymakerId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int passing = 0;
			int s;
			
			for (Map.Entry<Integer, Player2> mapEntry : homePlayers.entrySet()) {
				// For example, passing 14 and defending 10 give 38.
				s = mapEntry.getValue().getPassing2() * 2 + mapEntry.getValue().getDefending(); 
					
				if(s > passing) {
					bestPlaymakerId = mapEntry.getValue().getForm();
					passing = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player2> mapEntry : awayPlayers2.entrySet()) {
			if(assists == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int passing = 0;
			int s;
			
			for (Map.Entry<Integer, Player2> mapEntry : awayPlayers2.entrySet()) {
				s = mapEntry.getValue().getPassing2() * 2 + mapEntry.getValue().getDefending(); 
					
				if(s > passing) {
					assists = mapEntry.getValue().getForm();
					passing = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player2> mapEntry : homePlayers.entrySet()) {
			if(awayMorale2 == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int morale = 0;
			int s;
			
			for (Map.Entry<Integer, Player2> mapEntry : homePlayers.entrySet()) {
				// Both terms are doubled here, so marking 15 and defending 12 give 54.
				s = (mapEntry.getValue().getMarking() * 2) + (mapEntry.getValue().getDefending() * 2); 
					
				if(s > morale) {
					awayMorale2 = mapEntry.getValue().getForm();
					morale = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player2> mapEntry : awayPlayers2.entrySet()) {
			if(awayStrength == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int strength = 0;
			int s;
			
			for (Map.Entry<Integer, Player2> mapEntry : awayPlayers2.entrySet()) {
				// Only defending is doubled here, so marking 15 and defending 12 give 39.
				s = (mapEntry.getValue().getMarking() 
						+ (mapEntry.getValue().getDefending() * 2));
					
				if(s > strength) {
					awayStrength = mapEntry.getValue().getForm();
					strength = s;
				}
			}
		}
	}
}
