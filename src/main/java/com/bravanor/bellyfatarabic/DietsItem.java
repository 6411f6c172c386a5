/*
 * Shows one of three diet pages in a single activity, picked by the integer extra "n" (1, 2 or 3)
 * on the launching intent. onCreate binds the layout's views and fills in the page's title,
 * description, image, duration, result text and day rows. It then wires the two buttons to the
 * other two pages. Moving between pages starts a fresh instance with the new number and finishes
 * the current one, so only one diet page sits above whatever opened the first. The EuConsent
 * object is created with the banner AdView during onCreate and is used again when leaving page 2
 * and from the options menu.
 */
package com.bravanor.bellyfatarabic;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

public class DietsItem extends AppCompatActivity {

    /**
     * The day fields come in pairs: dayN holds a row heading and dayNdesc its text, and each page
     * shows, hides or reuses these pairs as it needs.
     */
    TextView title,description,dayOne,dayOnedesc,dayTwodesc,dayThreedesc,dayFourdesc,dayFivedesc,dayTwo,dayThree,dayFour,dayFive,duration;
    Button btnback,btnnext;
    ImageView img;
    AdView mAdView;
    EuConsent euConsent;
    View view;
    TextView tvresult;
    TextView tvresultdesc;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diets_item);
        mAdView = findViewById(R.id.adView);

        // The consent helper takes the ad view, so it is built only after findViewById has
        // resolved mAdView. This first euConsentFunc call passes true as its first flag, while the
        // menu's later call passes false.
        euConsent=new EuConsent(DietsItem.this,view,mAdView);
        euConsent.euConsentFunc(this,true,view,true,true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnnext=findViewById(R.id.btnnext);
        btnback=findViewById(R.id.btnback);
        img=findViewById(R.id.imageView);
        title=findViewById(R.id.title);
        description=findViewById(R.id.description);
        dayOne=findViewById(R.id.day1);
        dayTwo=findViewById(R.id.day2);
        dayThree=findViewById(R.id.day3);
        dayFour=findViewById(R.id.day4);
        dayFive=findViewById(R.id.day5);
        dayOnedesc=findViewById(R.id.day1desc);
        dayTwodesc=findViewById(R.id.day2desc);
        dayThreedesc=findViewById(R.id.day3desc);
        dayFourdesc=findViewById(R.id.day4desc);
        dayFivedesc=findViewById(R.id.day5desc);
        duration=findViewById(R.id.duration);
        tvresult=findViewById(R.id.result);
        tvresultdesc=findViewById(R.id.resultdesc);
        // With no extras nothing below runs, so the page keeps the layout's own text and neither
        // button gets a listener.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when "n" is absent, and 0 or any value outside 1 to 3 matches no
            // block, which gives the same bare page as missing extras.
            final int n = extras.getInt("n");
            // Page 1 has no day plan, so all ten day views are set to GONE, which also removes
            // their space from the layout instead of leaving blank rows.
            if(n==1){

                title.setText("رجيم الموز");
                description.setText("\n" +
                        "يعد ريجيم الموز من بين أفضل الرجيمان السريعة جدا جدا، ستفقد الكرش في مدة وجيزة جدا، المدة هي ثلاث أيام في الشهر، يجب تناول الموز فقط خلال مدة الثلاثة أيام، على أساس عدم تجاوز كمية كيلوغرام واحد في اليوم، يمكن استعمال الحليب الخالي الدسم لا مشكل في ذلك، ويفضل أضافة شرب الشاي الأخضر والزنجبيل خلال هذه الفترة سيكون مفيدا جدا، النتيجة فقدان ثلاثة كيلوغرام في ثلاثة أيام، لكن المرجو عدم الاستمرار أكثر من ذلك، ولتجنب عودة الوزن يجب تجنب المقليات واللحوم والمواد المليئة بالدسم والسكريات");
                img.setImageResource(R.drawable.i_bananadiet);
                dayOne.setVisibility(View.GONE);
                dayTwo.setVisibility(View.GONE);
                dayThree.setVisibility(View.GONE);
                dayFour.setVisibility(View.GONE);
                dayFive.setVisibility(View.GONE);
                dayOnedesc.setVisibility(View.GONE);
                dayTwodesc.setVisibility(View.GONE);
                dayThreedesc.setVisibility(View.GONE);
                dayFourdesc.setVisibility(View.GONE);
                dayFivedesc.setVisibility(View.GONE);
                duration .setText("المدة: ثلاثة أيام");
                tvresultdesc.setText("فقدان ثلاثة كيلوغرامات من منطقة الوسط");
                // Button labels match the titles of the pages they open: next goes to page 2 and
                // back goes to page 3.
                btnnext.setText("رجيم التفاح");
                btnback.setText("رجيم الماء");

                btnnext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new instance gets its page number through the same "n" extra read
                        // above. Finishing this instance afterwards keeps pages from piling up on
                        // the back stack, so Up or Back leaves the diet pages altogether.
                        Intent i = new Intent(getApplicationContext(), DietsItem.class);
                        i.putExtra("n", 2);
                        startActivity(i);
                        if(n==2){
                            euConsent.showInterstitialIfLoaded();
                        }
                        finish();
                    }
                });

                btnback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getApplicationContext(), DietsItem.class);
                        i.putExtra("n", 3);
                        startActivity(i);
                        if(n==2){
                            euConsent.showInterstitialIfLoaded();
                        }
                        finish();
                    }
                });

            }
            // Page 2 is the only page that shows all five day rows. Only their descriptions are
            // set, so the headings keep the layout's text, and days one and two share the same
            // text, as do days three and four.
            if(n==2){

                title.setText("رجيم التفاح");
                description.setText("\n" +
                        "أصبح ريجيم التفاح من بين أفضل حميات التخلص من البطن، فهو يرفع نسبة الأيض في الجسم التي تساعد على تفكيك الخلايا الدهنية، ويحتوي على سعرات حرارية قليلة جدا كما لا يحتوي على دهون، غني بالألياف والفيتامينات ما يعطي الجسم كل المكونات التي يحتاجها ليقوم بالنشاطات اليومية بشكل عادي.");
                img.setImageResource(R.drawable.i_dietapples);
                dayOnedesc.setText("الفطور تفاحة خضراء، الغداء تفاحة خضراء طبق سلطة مع عصير ليمون، العشاء تفاحة خضراء واحدة");
                dayTwodesc.setText("الفطور تفاحة خضراء، الغداء تفاحة خضراء طبق سلطة مع عصير ليمون، العشاء تفاحة خضراء واحدة");
                dayThreedesc.setText("الفطور تفاحة خضراء وقطعة خبز القمح الكامل مع شريحة مسلوقة من الديك الرومي، الغداء تفاحة خضراء مع سلطة خس وجزر من دون ملح أو سكر معالج، العشاء تفاحة خضراء");
                dayFourdesc.setText("الفطور تفاحة خضراء وقطعة خبز القمح الكامل مع شريحة مسلوقة من الديك الرومي، الغداء تفاحة خضراء مع سلطة خس وجزر من دون ملح أو سكر معالج، العشاء تفاحة خضراء");
                dayFivedesc.setText("الفطور تفاحة خضراء مع الخبز الكامل وشريحة مسلوقة من الديك الرومي، الغداء تفاحة خضراء وسلطة خس و300 غرام من الدجاج المشوي او المسلوق من دون جلد أو ملح او زيت، العشاء تفاحة خضراء واحة");
                btnnext.setText("رجيم الموز");
                btnback.setText("رجيم الماء");
                tvresultdesc.setText("فقدان ثلاثة كيلوغرامات من منطقة الوسط");
                duration.setText("المدة: خمسة أيام");
                // Next returns to page 1 and back goes to page 3, matching the labels set just
                // above.
                btnnext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getApplicationContext(), DietsItem.class);
                        i.putExtra("n", 1);
                        startActivity(i);
                        // Inside page 2's listeners n is 2, so an interstitial is offered on
                        // leaving this page, after the next page has been started and before this
                        // one finishes.
                        if(n==2){
                            euConsent.showInterstitialIfLoaded();
                        }
                        finish();
                    }
                });

                btnback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getApplicationContext(), DietsItem.class);
                        i.putExtra("n", 3);
                        startActivity(i);
                        if(n==2){
                            euConsent.showInterstitialIfLoaded();
                        }
                        finish();
                    }
                });

            }
            // Page 3 reuses the first day row as a heading with a single paragraph and hides the
            // other eight day views.
            if(n==3){
                title.setText("رجيم الماء");
                description.setText("\n" +
                        "من بين أشهر الرجيمات الفعالة جدا في مختلف أنحاء العالم، يتميز على باقي الرجيمات بسهولته، حيث أنه لا يتطلب منك التوقف أو التقليل من الطعام، فقط يجب تجنب المقليات والتقليل من اللحوم الحمراء والسكريات، والاكثار من الفواكه والخضار المنصوح بها في التطبيق، يعمل الماء في هذا الريجيم على طرح الفضلات من الجسم بسرعة، وتخليص الجسم من السموم، أما كيف يساعد على نقصان الوزن فهو يملئ المعدة ما يعطي الدماغ إشارة وهمية بالشبع، كما ان الماء البارد يحرق الدهون اثناء محاولة رفع درجة حرارته ليعادل درجة حرارة جسمك، \n");
                img.setImageResource(R.drawable.i_drinkwater);
                dayOne.setText("طريقة الاستعمال");
                dayOnedesc.setText("يمكنك تحميل تطبيق رجيم الماء في 7 أيام من المتجر، فيه ستجد تفاصيل كثيرة، التطبيق اسفله.");
                dayThree.setVisibility(View.GONE);
                dayFour.setVisibility(View.GONE);
                dayFive.setVisibility(View.GONE);
                dayTwo.setVisibility(View.GONE);
                dayTwodesc.setVisibility(View.GONE);
                dayThreedesc.setVisibility(View.GONE);
                dayFourdesc.setVisibility(View.GONE);
                dayFivedesc.setVisibility(View.GONE);
                tvresultdesc.setText("فقدان ثلاثة كيلوغرامات من منطقة الوسط في الأسبوع الأول، وفقدان كل الوزن الزائد بالاستمرارية");
                duration.setText("المدة: أسبوع على الأقل");
                btnnext.setText("رجيم التفاح");
                btnback.setText("رجيم الموز");
                // From page 3, next opens page 2 and back opens page 1, so the three pages form a
                // loop in both directions.
                btnnext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getApplicationContext(), DietsItem.class);
                        i.putExtra("n", 2);
                        startActivity(i);
                        if(n==2){
                            euConsent.showInterstitialIfLoaded();
                        }
                        finish();
                    }
                });

                btnback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getApplicationContext(), DietsItem.class);
                        i.putExtra("n", 1);
                        startActivity(i);
                        if(n==2){
                            euConsent.showInterstitialIfLoaded();
                        }
                        finish();
                    }
                });
            }
        }


    }

    /**
     * The itempage menu supplies the item with id gdpr that is handled below, and returning true
     * lets the menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.itempage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The Up arrow enabled in onCreate arrives as android.R.id.home. Finishing returns to
            // the screen that opened the first diet page, because each page switch finished its
            // predecessor.
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.gdpr:
                // Reopens consent from the menu through the same helper, with false as the first
                // flag instead of the true passed in onCreate.
                euConsent.euConsentFunc(this,false,view,true,true);
                return true;
            default:
                // Any other id goes to the superclass so its default handling still applies.
                return super.onOptionsItemSelected(item);

        }
    }

}
