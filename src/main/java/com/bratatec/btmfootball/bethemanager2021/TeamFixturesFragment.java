/*
 * Displays one team's fixture list under a header showing its name and badge. onCreateView reads
 * the team id from the fragment arguments. updateName then loads all team names plus this team's
 * badge type and colours, and add_mates loads the team's fixtures, merges in stored results and
 * sorts them. updateName runs first so that teamNames is filled before both the names and the
 * fixtures are handed to the list adapter.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class TeamFixturesFragment extends Fragment {

	private TextView tn_text;
	private ImageView tn_image;
	private CustomCircleView tn_sec;

	@SuppressLint("UseSparseArrays")
	private HashMap<Integer,String> teamNames=new HashMap<>();

	private ArrayList<Fixture> fixtures = new ArrayList<>();

	private void add_mates(Context x,int id_team) {
		// get the team's fixtures from the database
		FixtureDatabase fix_db = new FixtureDatabase(x);
		fixtures = fix_db.getFixturesForTeam(id_team);
		fix_db.close();

		FixtureResultStore result_store = new FixtureResultStore(x);
		// The fixtures field is replaced by the list that applyResults returns for this team.
		fixtures = result_store.applyResults(fixtures, id_team);
		result_store.close();

		//sort fixtures
		Comparator<Fixture> yellow_comparator = (home, away) ->
				home.getRound() - away.getRound();

		// Orders by round, then by fixture id within a round, so the final order is fully fixed by
		// these two keys.
		Comparator<Fixture> min_comparator = (home, away) -> {
			if (home.getRound() == away.getRound())
				return home.getFixtureId()-away.getFixtureId();
			else
				return Integer.compare(home.getRound(), away.getRound());
		};

		// Sorts ascending by round. Collections.sort is stable, so fixtures of one round keep their
		// prior order.
		Collections.sort(fixtures,yellow_comparator);
		Collections.sort(fixtures,min_comparator);
	}

	public static TeamFixturesFragment newInstance() {
		return new TeamFixturesFragment();
	}

	private void updateName(Context x,int id_team){

		TeamDatabase teamdb = new TeamDatabase(x);
		teamNames = teamdb.getTeamNames();

		int t = teamdb.getBadgeType(id_team);
		String c = teamdb.getPrimaryColor(id_team);
		String c2 = teamdb.getSecondaryColor(id_team);
		String tname = teamdb.getTeamName(id_team);
		teamdb.close();

		// Badge types 0 and 2 tint the badge with the secondary colour and fill the circle with
		// the primary one; type 1 and any other value swap the two, and any unknown type uses the
		// type 3 drawable.
		if (t==0)
		{
			Drawable mDrawable = getResources().getDrawable(R.drawable.badge100_type0);
			// mutate gives this drawable its own state, so the tint does not carry over to other
			// uses of the same resource; Color.parseColor throws IllegalArgumentException when a
			// stored colour string cannot be parsed.
			mDrawable.mutate().setColorFilter(Color.parseColor(c2), PorterDuff.Mode.MULTIPLY);
			tn_image.setImageDrawable(mDrawable);
			tn_sec.setCircleColor(Color.parseColor(c));
		}
		else if (t==1)
		{
			Drawable mDrawable = getResources().getDrawable(R.drawable.badge100_type1);
			mDrawable.mutate().setColorFilter(Color.parseColor(c), PorterDuff.Mode.MULTIPLY);
			tn_image.setImageDrawable(mDrawable);
			tn_sec.setCircleColor(Color.parseColor(c2));
		}
		else if (t==2)
		{
			Drawable mDrawable = getResources().getDrawable(R.drawable.badge100_type2);
			mDrawable.mutate().setColorFilter(Color.parseColor(c2), PorterDuff.Mode.MULTIPLY);
			tn_image.setImageDrawable(mDrawable);
			tn_sec.setCircleColor(Color.parseColor(c));
		}
		else
		{
			Drawable mDrawable = getResources().getDrawable(R.drawable.badge100_type3);
			mDrawable.mutate().setColorFilter(Color.parseColor(c), PorterDuff.Mode.MULTIPLY);
			tn_image.setImageDrawable(mDrawable);
			tn_sec.setCircleColor(Color.parseColor(c2));
		}
		
		tn_text.setText(tname);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be set before the view is created; a bundle without team_id yields team
		// 0.
		Bundle bundle = getArguments();
		int team = bundle.getInt("team_id");
		View view = inflater.inflate(R.layout.fragment_fixtures_team_frag, container, false);

		tn_text = view.findViewById(R.id.fixtures_TeamName);
		tn_image = view.findViewById(R.id.fix_teamBadge);
		tn_sec = view.findViewById(R.id.badgesecondcolor);
		ListView fixtures_list = view.findViewById(R.id.listview_fixtures);
		// updateName needs the header views found above and fills teamNames, which the adapter
		// below receives.
		updateName(getActivity(),team);
		add_mates(getActivity(),team);

		fixtures_list.setAdapter(
				new FixtureListAdapter(getActivity(), fixtures, teamNames,team));

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
