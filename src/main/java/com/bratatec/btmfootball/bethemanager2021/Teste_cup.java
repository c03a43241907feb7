/*
 * On create it prints every twentieth number from 0 to 4980 (250 lines) to standard output, and on
 * resume it reads the current user id from GameState into storedCount.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Teste_cup extends AppCompatActivity {


    private int storedCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste_advance_to_end);


        for (int i =0; i<5000; i++){

            if( i%20 == 0){
                System.out.println(i);
            }

        }

    }



    @Override
    public void onResume(){
        super.onResume();


        GameState teamDatabase2 = new GameState(this);
        storedCount = teamDatabase2.getCurrentUserId();
        teamDatabase2.close();



    }





}
