/*
 * Lets the user view and change six match roles for one side: free-kick, corner and penalty
 * takers, captain, playmaker and false 9. Each change is reported to the host activity. onCreate
 * reads the side, formation, lineup maps, red cards and current role ids from the arguments.
 * onCreateView loads that side's players and drops red-carded ones. onResume fills every role
 * label, falling back to the best player by a weighted stat score when a stored id matches nobody.
 * An edit button opens a non-cancelable dialog, after sorting the shared players list for every
 * role except the false 9. The dialog's close button stores its selectedId, refreshes the label
 * and passes all six ids to LineupChangeListener.onLineupChanged.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SetPiecesFragment extends Fragment implements View.OnClickListener  {
	
	/**
	 * Role ids hold player ids compared against Player.getForm(); 0 means none chosen. The refresh
	 * methods may overwrite these ids with a fallback pick, and those overwrites reach the
	 * listener only on the next dialog close.
	 */
	private int formationId,
	fkTakerId=0,
	cornerTakerId=0,
	penTakerId=0,
	captainId=0,
	playmakerId=0,
	false9Id=0;

	private ArrayList<Player> players;
	private LineupChangeListener listener;
	/**
	 * Rebuilt by every refreshFalse9Name call and handed to the false 9 dialog, so it reflects the
	 * most recent refresh.
	 */
	private ArrayList<Player> false9Candidates=new ArrayList<Player>();
	/**
	 * Keys are lineup slot numbers and values are player ids; slots 21 and above supply the false
	 * 9 candidates.
	 */
	private HashMap<Integer, Integer> homeLineupIds = new HashMap<>();
	private HashMap<Integer, Integer> awayLineupIds = new HashMap<>();
	/**
	 * Keyed by player id; any entry with a positive count removes that player from the list in
	 * onCreateView.
	 */
	private HashMap<Integer, Integer> redCards;

	private int teamId;
	private boolean isHome;

	private PenTakerDialog penDialog;
	private CornerTakerDialog cornerDialog;
	private FkTakerDialog fkDialog;
	private CaptainDialog captainDialog;
	private PlaymakerDialog playmakerDialog;
	private False9Dialog false9Dialog;

    protected TextView fkNameView,
    penNameView, captainNameView, playmakerNameView, false9NameView, cornerNameView;

    protected Button editCaptainButton, editPlaymakerButton, editFalse9Button, editFkButton, editCornerButton, editPenButton;

    /**
     * Shows the player whose id equals captainId. If no player matches, it picks the highest
     * rating*2 + price and stores that player's id in captainId.
     */
    private void refreshCaptainName(){
    	String name = "";
    	int found = 0;

    	for (int c = 0; c < players.size(); c++) {
			if (captainId == players.get(c).getForm()) {
				name = players.get(c).getName();
				found = 1;
			}

		}

		if (found == 0) {
			Double points = 0.0;
			for (int c = 0; c < players.size(); c++) {
				// Strict greater-than keeps the earlier player on ties, so the current list order,
				// which onClick sorting changes, decides ties. Example: rating 7.5 with price 3
				// scores 18 and beats rating 8 with price 1, which scores 17.
				if ((players.get(c).getRating()*2 + players.get(c).getPrice()) > points) {
					points = (players.get(c).getRating()*2 + players.get(c).getPrice());
					captainId = players.get(c).getForm();
					name = players.get(c).getName();
				}
			}
		}

		captainNameView.setText(name);
		
	}

	/**
	 * Collects attacking candidates, resets a false 9 choice the formation group cannot use, and
	 * shows the name of the player in the slot that choice maps to.
	 */
	private void refreshFalse9Name () {
		false9Candidates.clear();
		HashMap<Integer, Integer> holderIds;
		int position1= 0;
		if (isHome) {
			holderIds=homeLineupIds;
		}
		else {holderIds=awayLineupIds;}
		
		
		int n = getFormationGroup();
		
			// lineup slot of the chosen false 9 depends on the formation group
			if(n==1 && false9Id>0) {
				position1=23;
			}
			else if(n==2 && false9Id>0) {
				if (false9Id==10) position1=22;
				else position1=24;
			}
			else if(n==3 && false9Id>0) {
				if(false9Id==9) position1=21;
				else if(false9Id==10) position1=23;
				else position1=25;
			}
			else if(n==4 && false9Id>0) {
				if(false9Id==8) position1=21;
				else if(false9Id==9) position1=22;
				else if(false9Id==10) position1=24;
				else position1=25;
			}
		

		
		ArrayList<Integer> attkIds = new ArrayList<>();
		// HashMap iteration order is unspecified, so the candidates are not listed in slot order.
		for (Map.Entry<Integer,Integer> entry : holderIds.entrySet()) {
        if (entry.getKey() >= 21) {
			for (int c = 0; c < players.size(); c++) {
				if (players.get(c).getForm() == entry.getValue()) {
					false9Candidates.add(players.get(c));
					attkIds.add(players.get(c).getForm());
		        }
			}	        				
		}
		}
		
		
		String name = "";
		
		// Group n allows ids from 12-n up to 11. Group 1 allows only 11, and group 4 allows 8
		// through 11. An id outside its group's range is reset to 0 and shown as None.
		if(false9Id==0){
			name=getActivity().getResources().getString(R.string.None);
			}
		else if(false9Id ==8 && n<4){
			name=getActivity().getResources().getString(R.string.None);
			false9Id=0;
			}
			else if(false9Id ==9 && n<3){
				name=getActivity().getResources().getString(R.string.None);
				false9Id=0;
			}
				else if(false9Id ==10 && n<2){
					name=getActivity().getResources().getString(R.string.None);
					false9Id=0;
				}
					else if(false9Id ==11 && n<1){
				name=getActivity().getResources().getString(R.string.None);
				false9Id=0;
					}
					else {
						
				
		for (int c = 0; c < players.size(); c++) {
			// Objects.equals compares the boxed Integer by value; when the slot is absent, get
			// returns null and nothing matches, so the name stays empty.
			if (Objects.equals(holderIds.get(position1), players.get(c).getForm())) {
				name = players.get(c).getName();
			}
		}

		
		}
		false9NameView.setText(name);
	}
    
    /**
     * Unlike the other roles, an id of 0 shows None here and no fallback is chosen.
     */
    private void refreshPlaymakerName(){
    	String name = "";
    	int found = 0;
    	
    	if(playmakerId!=0) {
    	for (int c = 0; c < players.size(); c++) {
			if (playmakerId == players.get(c).getForm()) {
				name = players.get(c).getName();
				found = 1;
			}

		}

		// The fallback scores marking*2 + passing2. If no player scores above 0, bestId stays 0
		// and the label is empty, and the next refresh then shows None.
		if (found == 0) {
			int bestId = 0;
			int points = 0;
			for (int c = 0; c < players.size(); c++) {
				if ((players.get(c).getMarking()*2 + players.get(c).getPassing2()) > points) {
					points = (players.get(c).getMarking()*2 + players.get(c).getPassing2());
					bestId = players.get(c).getForm();
					name = players.get(c).getName();
				}
			}
			playmakerId = bestId;
		}}
    	else{
    		name=getActivity().getResources().getString(R.string.None);
    	}

		playmakerNameView.setText(name);
		
	}
    
    /**
     * Fallback score is marking + defending*2. Example: marking 10 and defending 15 give 40, which
     * beats marking 20 and defending 5, which give 30. An id of 0 that matches no player also
     * triggers the fallback.
     */
    private void refreshCornerName(){
    	String name = "";
    	int found = 0;
    	
    	for (int c = 0; c < players.size(); c++) {
			if (cornerTakerId == players.get(c).getForm()) {
				name = players.get(c).getName();
				found = 1;
			}

		}

		if (found == 0) {
			int points = 0;
			for (int c = 0; c < players.size(); c++) {
				if ((players.get(c).getMarking() + players.get(c).getDefending()*2) > points) {
					points = (players.get(c).getMarking() + players.get(c).getDefending()*2);
					cornerTakerId = players.get(c).getForm();
					name = players.get(c).getName();
				}
			}
		}

		cornerNameView.setText(name);
		
	}
    
    /**
     * Weights are the reverse of the corner score: marking*2 + defending. With the corner example
     * players, the second scores 45 and beats the first at 35.
     */
    private void refreshFkName(){
    	String name = "";
    	int found = 0;
    	
    	for (int c = 0; c < players.size(); c++) {
			if (fkTakerId == players.get(c).getForm()) {
				name = players.get(c).getName();
				found = 1;
			}

		}

		if (found == 0) {
			int points = 0;
			for (int c = 0; c < players.size(); c++) {
				if ((players.get(c).getMarking()*2 + players.get(c).getDefending()) > points) {
					points = (players.get(c).getMarking()*2 + players.get(c).getDefending());
					fkTakerId = players.get(c).getForm();
					name = players.get(c).getName();
				}
			}
		}

		fkNameView.setText(name);
		
	}
    
    /**
     * Fallback score is passing2*2 + defending; ties keep the player earlier in the list.
     */
    private void refreshPenName(){
    	String name = "";
    	int found = 0;
    	
    	for (int c = 0; c < players.size(); c++) {
			if (penTakerId == players.get(c).getForm()) {
				name = players.get(c).getName();
				found = 1;
			}

		}

		if (found == 0) {
			int points = 0;
			for (int c = 0; c < players.size(); c++) {
				if ((players.get(c).getPassing2()*2 + players.get(c).getDefending()) > points) {
					points = (players.get(c).getPassing2()*2 + players.get(c).getDefending());
					penTakerId = players.get(c).getForm();
					name = players.get(c).getName();
				}
			}
		}

		penNameView.setText(name);
		
	}
    
    /**
     * Maps formation ids to groups 1 to 4, which drive both the false 9 slot and the allowed false
     * 9 ids. Ids 0–6 and 28–41 give 2, ids 7–13 and 42–48 give 3, and 49 gives 4. Every other id,
     * such as 20 or 50, gives 1.
     */
    private int getFormationGroup() {
		int n;
		if(formationId == 0
				|| formationId == 1
				|| formationId == 2
				|| formationId == 3
				|| formationId == 4
				|| formationId == 5
				|| formationId == 6
				|| formationId == 28
				|| formationId == 29
				|| formationId == 30
				|| formationId == 31
				|| formationId == 32
				|| formationId == 33
				|| formationId == 34
				|| formationId == 35
				|| formationId == 36
				|| formationId == 37
				|| formationId == 38
				|| formationId == 39
				|| formationId == 40
				|| formationId == 41) {n=2;}
		else if(formationId == 7
				|| formationId == 8
				|| formationId == 9
				|| formationId == 10
				|| formationId == 11
				|| formationId == 12
				|| formationId == 13
				|| formationId == 42
				|| formationId == 43
				|| formationId == 44
				|| formationId == 45
				|| formationId == 46
				|| formationId == 47
				|| formationId == 48) {n=3;}
	
		else if(formationId == 49) {n=4;}
	
		else{n=1;}
		return n;
    }
    
    /**
     * Refreshing before notifying lets the listener receive the fallback or reset id rather than
     * the raw dialog choice. The same order holds in the other pick handlers.
     */
    private void onPlaymakerPicked(View v) {
		playmakerId =playmakerDialog.selectedId;
		refreshPlaymakerName();
		listener.onLineupChanged(fkTakerId, penTakerId, cornerTakerId, captainId, playmakerId, false9Id, redCards);
		playmakerDialog.dismiss();
	}
    
    private void onCaptainPicked(View v) {
    	captainId =captainDialog.selectedId;
    	refreshCaptainName();
		listener.onLineupChanged(fkTakerId, penTakerId, cornerTakerId, captainId, playmakerId, false9Id, redCards);
		captainDialog.dismiss();
	}
    
    private void onPenPicked(View v) {
    	penTakerId =penDialog.selectedId;
    	refreshPenName();
		listener.onLineupChanged(fkTakerId, penTakerId, cornerTakerId, captainId, playmakerId, false9Id, redCards);
		penDialog.dismiss();
	}
    
    private void onCornerPicked(View v) {
    	cornerTakerId =cornerDialog.selectedId;
    	refreshCornerName();
    	listener.onLineupChanged(fkTakerId, penTakerId, cornerTakerId, captainId, playmakerId, false9Id, redCards);
    	cornerDialog.dismiss();
	}
    
    private void onFkPicked(View v) {
    	fkTakerId =fkDialog.selectedId;
    	refreshFkName();
		listener.onLineupChanged(fkTakerId, penTakerId, cornerTakerId, captainId, playmakerId, false9Id, redCards);
		fkDialog.dismiss();
	}

	private void onFalse9Picked(View v) {
		false9Id=false9Dialog.selectedId;
		// A choice that the formation group disallows is reset to 0 here, so the listener receives
		// 0 rather than the selected id.
		refreshFalse9Name();
		listener.onLineupChanged(fkTakerId, penTakerId, cornerTakerId, captainId, playmakerId, false9Id, redCards);
		false9Dialog.dismiss();
	}

    /**
     * No arguments are attached here; onCreate reads them only when a bundle has been set.
     */
    public static SetPiecesFragment newInstance() {
		SetPiecesFragment fragment = new SetPiecesFragment();
		return fragment;
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_match__changes__roles_frag, container, false);

		TeamDatabase db = new TeamDatabase(getActivity());
		// Which lineup map is used depends on isHome, which onCreate must already have read from
		// the arguments.
		if (isHome){ players = db.loadPlayers(homeLineupIds,teamId);}
		else players = db.loadPlayers(awayLineupIds,teamId);
		db.close();

		// Iterating over a copy keeps the outer index stable while entries are removed from
		// players.
		ArrayList<Player> players1 = new ArrayList<>(players);
		for (int c=0; c < players1.size(); c++) {
			for (Map.Entry<Integer, Integer> entry: redCards.entrySet()){
				// getForm() is compared with int ==, and the Integer value is unboxed, so the ids
				// are compared by value.
				if (players1.get(c).getForm() == entry.getKey() && entry.getValue()>0) {
					for (int d=0; d < players.size(); d++){
						if (players.get(d).getForm() == players1.get(c).getForm()) {
							players.remove(d);
							break;
						}
					}
				}
			}
		}
		
		fkNameView = view.findViewById(R.id.fk_name);
		captainNameView = view.findViewById(R.id.captain_name);
		playmakerNameView = view.findViewById(R.id.playmaker_name);
		false9NameView = view.findViewById(R.id.false9_name);
		cornerNameView = view.findViewById(R.id.corner_name);
		penNameView = view.findViewById(R.id.pen_name);

		editCaptainButton = view.findViewById(R.id.bt_edit_captain);
        editCaptainButton.setOnClickListener(this);
        editPlaymakerButton = view.findViewById(R.id.bt_edit_playmaker);
        editPlaymakerButton.setOnClickListener(this);
        editFkButton = view.findViewById(R.id.bt_edit_fk);
        editFkButton.setOnClickListener(this);
        editFalse9Button = view.findViewById(R.id.bt_edit_false9);
        editFalse9Button.setOnClickListener(this);
        editCornerButton = view.findViewById(R.id.bt_edit_corner);
        editCornerButton.setOnClickListener(this);
        editPenButton = view.findViewById(R.id.bt_edit_pen);
        editPenButton.setOnClickListener(this);

		// The edit buttons show an icon glyph from this asset font rather than plain text.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        editCaptainButton.setTypeface(tf);
        editCaptainButton.setText(getActivity().getString(R.string.font_awesome_edit_icon));
        editPlaymakerButton.setTypeface(tf);
        editPlaymakerButton.setText(getActivity().getString(R.string.font_awesome_edit_icon));
		editFalse9Button.setTypeface(tf);
		editFalse9Button.setText(getActivity().getString(R.string.font_awesome_edit_icon));
        editFkButton.setTypeface(tf);
        editFkButton.setText(getActivity().getString(R.string.font_awesome_edit_icon));
        editCornerButton.setTypeface(tf);
        editCornerButton.setText(getActivity().getString(R.string.font_awesome_edit_icon));
        editPenButton.setTypeface(tf);
        editPenButton.setText(getActivity().getString(R.string.font_awesome_edit_icon));

		return view;
	}

	@Override
	public void onDetach(){
		super.onDetach();
		// Dropping the host reference means a pick handler running after detach would have no
		// listener to call.
		listener = null;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Each refresh runs on every resume, so fallback ids are recomputed before any edit dialog
		// opens.
		refreshCornerName();
		refreshFalse9Name();
		refreshCaptainName();
		refreshPlaymakerName();
		refreshFkName();
		refreshPenName();
	}
	

	@Override
	public void onClick(View view) {
		if (view == editPenButton) {
			// Two sorts run in turn. The second pass orders by passing2 descending with defending
			// descending as tie-break, and because Collections.sort is stable, the earlier
			// ascending pass only orders players tied on both.
			Comparator <Player> attPen = (nj1, nj2) -> (nj1.getPassing2() -  nj2.getPassing2());
			Comparator <Player> defPen = (nj1, nj2) -> {
				if (nj2.getPassing2() == nj1.getPassing2()) {
					return  nj2.getDefending() -  nj1.getDefending();
				}

				return nj2.getPassing2() - nj1.getPassing2();
			};

			Collections.sort(players,attPen);
			Collections.sort(players,defPen);

			// The dialog receives the same list object that the refresh methods scan, so this sort
			// order also decides their tie-breaks.
			penDialog = new PenTakerDialog(getActivity(),players,penTakerId);
			penDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;	
			penDialog.show();
			// Back and outside taps do nothing, so the close button below is the only way to apply
			// a choice.
			penDialog.setCancelable(false);
			Button closePenDialog = penDialog.findViewById(R.id.bt_close);
			closePenDialog.setOnClickListener(v -> {
				onPenPicked(v);});
		}
		
		if (view == editCornerButton) {
			Comparator <Player> attCorner = (nj1, nj2) -> {
				return (nj1.getDefending() -  nj2.getDefending());
			};
			Comparator <Player> defCorner = (nj1, nj2) -> {
				if (nj2.getDefending() == nj1.getDefending()) {
					return  nj2.getMarking() -  nj1.getMarking();
				}

				return nj2.getDefending() - nj1.getDefending();
			};

			// Result order: defending descending, then marking descending.
			Collections.sort(players, attCorner);
			Collections.sort(players,defCorner);

			cornerDialog = new CornerTakerDialog(getActivity(),players,cornerTakerId);
			cornerDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			cornerDialog.show();
			cornerDialog.setCancelable(false);
			
			Button closeCornerDialog = cornerDialog.findViewById(R.id.bt_close);
			closeCornerDialog.setOnClickListener(v -> {
				onCornerPicked(v);});
		}
		
		if (view == editFkButton) {
			Comparator <Player> attFk = (nj1, nj2) -> {
				return (nj1.getMarking() - nj2.getMarking());
			};
			Comparator <Player> defFk = (nj1, nj2) -> {
				if (nj2.getMarking() == nj1.getMarking()) {
					return  nj2.getDefending() -  nj1.getDefending();
				}

				return nj2.getMarking() - nj1.getMarking();
			};

			// Result order: marking descending, then defending descending.
			Collections.sort(players, attFk);
			Collections.sort(players,defFk);

			fkDialog = new FkTakerDialog(getActivity(),players,fkTakerId);
			fkDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			fkDialog.show();
			fkDialog.setCancelable(false);
			
			Button closeFkDialog = fkDialog.findViewById(R.id.bt_close);
			closeFkDialog.setOnClickListener(v -> {
				onFkPicked(v);});
		}
	
		if (view == editFalse9Button) {

			int roleGroup = getFormationGroup();
			// Candidates come from the last refreshFalse9Name call, and the group is passed so the
			// dialog can relate choices to the formation.
			false9Dialog = new False9Dialog(getActivity(), false9Candidates, false9Id, roleGroup);
			false9Dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			false9Dialog.show();
			false9Dialog.setCancelable(false);

			Button closeFalse9Dialog = false9Dialog.findViewById(R.id.bt_close);
			closeFalse9Dialog.setOnClickListener(v -> onFalse9Picked(v));
		}

		if (view == editPlaymakerButton) {

			Comparator <Player> attPlaymaker = (nj1, nj2) -> {
				return (nj1.getMarking() - nj2.getMarking());
			};
			Comparator <Player> defPlaymaker = (nj1, nj2) -> {
				if (nj2.getMarking() == nj1.getMarking()) {
					return  nj2.getPassing2() -  nj1.getPassing2();
				}

				return nj2.getMarking() - nj1.getMarking();
			};

			// Result order: marking descending, then passing2 descending.
			Collections.sort(players, attPlaymaker);
			Collections.sort(players,defPlaymaker);


			playmakerDialog = new PlaymakerDialog(getActivity(),players,playmakerId);
			playmakerDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			playmakerDialog.show();
			playmakerDialog.setCancelable(false);
			
			Button closePlaymakerDialog = playmakerDialog.findViewById(R.id.bt_close);
			closePlaymakerDialog.setOnClickListener(v -> onPlaymakerPicked(v));
		}

		if (view == editCaptainButton) {

			// The first pass orders by rating descending. The second compares price only between
			// equal ratings and reports every other pair as equal.
			Comparator <Player> attCapt = (nj1, nj2) -> Double.compare(nj2.getRating(), nj1.getRating());
			Comparator <Player> defCapt = (nj1, nj2) ->{
				if (nj1.getRating() == nj2.getRating()){
					return Double.compare(nj2.getPrice(), nj1.getPrice());
				}
				else return 0;
			};

			Collections.sort(players, attCapt);
			Collections.sort(players,defCapt);		

			captainDialog = new CaptainDialog(getActivity(),players,captainId);
			captainDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			captainDialog.show();
			captainDialog.setCancelable(false);

			Button closeCaptainDialog = captainDialog.findViewById(R.id.bt_close);
			closeCaptainDialog.setOnClickListener(v -> onCaptainPicked(v));
		}
	}

	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		// The host activity must implement LineupChangeListener, otherwise attaching fails with a
		// RuntimeException.
		if (!(context instanceof LineupChangeListener)) {
			throw new RuntimeException(context.toString() +
					" must implement OnChangeLineupListener");
		}
		listener = (LineupChangeListener) context;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			teamId = getArguments().getInt("team_id",0);
			// This generic formation value is replaced just below by the side-specific key.
			formationId = getArguments().getInt("id_formation",0);
			// Without an isHome argument the fragment treats the side as home.
			isHome = getArguments().getBoolean("isHome",true);
			homeLineupIds = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
			awayLineupIds = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");
			redCards = (HashMap<Integer, Integer>) getArguments().getSerializable("redcards");

			if (isHome) {
				formationId = getArguments().getInt("formation_now_home",0);

				fkTakerId = getArguments().getInt("setPieceTaker_home_fk",0);
				penTakerId = getArguments().getInt("setPieceTaker_home_pen",0);
				cornerTakerId = getArguments().getInt("setPieceTaker_home_corner",0);
				captainId = getArguments().getInt("setCaptain_home",0);
				false9Id = getArguments().getInt("setFalse9_home",0);
				playmakerId = getArguments().getInt("setPlaymaker_home",0);
			}
			else{
				formationId=getArguments().getInt("formation_now_away",0);
			
				fkTakerId=getArguments().getInt("setPieceTaker_away_fk",0);
				penTakerId=getArguments().getInt("setPieceTaker_away_pen",0);
				cornerTakerId=getArguments().getInt("setPieceTaker_away_corner",0);
				captainId=getArguments().getInt("setCaptain_away",0);
				false9Id=getArguments().getInt("setFalse9_away",0);
				playmakerId=getArguments().getInt("setPlaymaker_away",0);
			}
			
						
		}
	}

	/**
	 * Receives all six role ids together with the red-card map after any single role changes.
	 */
	public interface LineupChangeListener{
		void onLineupChanged (int fkTaker, int penTaker, int cornerTaker, int captain, int playmaker, int false9, HashMap<Integer,Integer> inmatchRedCards);
	}
}
