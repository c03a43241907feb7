/*
 * Shows the payment table for one TV contract, with five division payments and fourteen
 * league-position payments. The contract is read from ScoutStore by the "id_contract" extra, each
 * value is multiplied by 1000, and each is formatted as a whole number. Opening the screen also
 * sets the "done_tv" flag in TeamDatabase for the current user from GameState. Below the table, a
 * text line describes how many seasons the contract runs, based on the "num_seasons" extra.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

public class Finances_TV_contract extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finances_tv_contract);
        // The formatter uses the default locale with no decimals, so 850000 shows as "850,000" in
        // an English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        Intent i = getIntent();
        // Without extras, contract 1 is shown and num_seasons is 0, which selects the
        // single-season text below.
        int idcontract= i.getIntExtra("id_contract",1);
        int num_seasons=i.getIntExtra("num_seasons",0);
        TextView div1=findViewById(R.id.div1_payment);
        TextView div2=findViewById(R.id.div2_payment);
        TextView div3=findViewById(R.id.div3_payment);
        TextView div4=findViewById(R.id.div4_payment);
        TextView div5=findViewById(R.id.div5_payment);
        TextView pospro1=findViewById(R.id.pos1_payment);
        TextView pospro2=findViewById(R.id.pos2_payment);
        TextView pospro3=findViewById(R.id.pos3_payment);
        TextView pospro4=findViewById(R.id.pos4_payment);
        TextView pospro5=findViewById(R.id.pos5_payment);
        TextView pospro6=findViewById(R.id.pos6_payment);
        TextView pospro7=findViewById(R.id.pos7_payment);
        TextView pospro8=findViewById(R.id.pos8_payment);
        TextView pospro9=findViewById(R.id.pos9_payment);
        TextView pospro10=findViewById(R.id.pos10_payment);
        TextView pospro11=findViewById(R.id.pos11_payment);
        TextView pospro12=findViewById(R.id.pos12_payment);
        TextView pospro13=findViewById(R.id.pos13_payment);
        TextView pospro14=findViewById(R.id.pos14_payment);
        ScoringRates rates;
        int  payment_div1,payment_div2,payment_div3,payment_div4,payment_div5,payment_pos1,payment_pos2,payment_pos3,payment_pos4,payment_pos5;
        int payment_pos6,payment_pos7,payment_pos8,payment_pos9,payment_pos10,payment_pos11,payment_pos12,payment_pos13,payment_pos14;
        TextView seasons=findViewById(R.id.tv_contract_seasons_txt);
        ScoutStore ss=new ScoutStore(this);
        // The store is closed right after the one read. All later values come from the returned
        // rates object.
        rates=ss.getScoringRates(idcontract);//datos Scoring rates del paquete de TV
        ss.close();
        GameState state = new GameState(this);
        TeamDatabase tdb = new TeamDatabase(this);
        // The flag is set merely by opening this screen, before anything is shown, whether or not
        // the user does anything here.
        tdb.setDone("done_tv", state.getCurrentUserId());
        tdb.close();
        state.close();
        // Each rate is multiplied by 1000 before display, so a division rate of 850 shows as
        // 850,000.
        payment_div1=rates.getDivisionPayment(1)*1000;
        payment_div2=rates.getDivisionPayment(2)*1000;
        payment_div3=rates.getDivisionPayment(3)*1000;
        payment_div4=rates.getDivisionPayment(4)*1000;
        payment_div5=rates.getDivisionPayment(5)*1000;
        // Positions 1 to 14 each have their own payment, filled into pos1_payment through
        // pos14_payment in the same order.
        payment_pos1=rates.getPositionPayment(1)*1000;
        payment_pos2=rates.getPositionPayment(2)*1000;
        payment_pos3=rates.getPositionPayment(3)*1000;
        payment_pos4=rates.getPositionPayment(4)*1000;
        payment_pos5=rates.getPositionPayment(5)*1000;
        payment_pos6=rates.getPositionPayment(6)*1000;
        payment_pos7=rates.getPositionPayment(7)*1000;
        payment_pos8=rates.getPositionPayment(8)*1000;
        payment_pos9=rates.getPositionPayment(9)*1000;
        payment_pos10=rates.getPositionPayment(10)*1000;
        payment_pos11=rates.getPositionPayment(11)*1000;
        payment_pos12=rates.getPositionPayment(12)*1000;
        payment_pos13=rates.getPositionPayment(13)*1000;
        payment_pos14=rates.getPositionPayment(14)*1000;
        div1.setText(formatter.format(payment_div1));
        div2.setText(formatter.format(payment_div2));
        div3.setText(formatter.format(payment_div3));
        div4.setText(formatter.format(payment_div4));
        div5.setText(formatter.format(payment_div5));
        pospro1.setText(formatter.format(payment_pos1));
        pospro2.setText(formatter.format(payment_pos2));
        pospro3.setText(formatter.format(payment_pos3));
        pospro4.setText(formatter.format(payment_pos4));
        pospro5.setText(formatter.format(payment_pos5));
        pospro6.setText(formatter.format(payment_pos6));
        pospro7.setText(formatter.format(payment_pos7));
        pospro8.setText(formatter.format(payment_pos8));
        pospro9.setText(formatter.format(payment_pos9));
        pospro10.setText(formatter.format(payment_pos10));
        pospro11.setText(formatter.format(payment_pos11));
        pospro12.setText(formatter.format(payment_pos12));
        pospro13.setText(formatter.format(payment_pos13));
        pospro14.setText(formatter.format(payment_pos14));
        // Only counts above 1 use Contract_valid_2 with the number filled in. For example, 3
        // seasons passes 3. Values of 1, 0 or a missing extra fall to Contract_valid_3.
        if(num_seasons>1){
            seasons.setText(getResources().getString(R.string.Contract_valid_2, num_seasons));;
        }else {
            seasons.setText(getResources().getString(R.string.Contract_valid_3));;
        }

    }
}
