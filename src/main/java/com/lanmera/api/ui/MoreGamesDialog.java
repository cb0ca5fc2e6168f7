/*
 * Builds a full-screen dialog, entirely in code, that lists the given entities in a ListView, with
 * an optional banner image above the list. The constructor modifies the caller's list in place:
 * pickTopEntity removes the first AppEntity that has a banner URL, and the constructor puts it
 * back at the head of the list if its banner file cannot be decoded. The constructor then reads
 * the asset folder from config.txt, builds the view tree and calls loadImages, which needs the
 * header, logo, close button and list to exist already. createItemHolder builds the view tree for
 * one list row. The linearParams and relativeParams fields are reused as scratch space, and each
 * step gives them a new object before using them.
 */
package com.lanmera.api.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmera.api.entity.AppEntity;
import com.lanmera.api.entity.BaseEntity;
import com.lanmera.api.util.AppUtils;
import com.lanmera.api.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class MoreGamesDialog extends Dialog
{
	String tag = Logger.getTag(getClass());

	/**
	 * Set in pickTopEntity to the same list object as items, so a removal through either name
	 * changes both.
	 */
	private List entityList;
	ImageView headerImage;
	AppEntity topEntity;
	/**
	 * Default asset folder, used unless config.txt holds non-empty text; every asset name below is
	 * appended to this prefix.
	 */
	private String assetPath = "dialog/style-two/";
	
	private LinearLayout.LayoutParams linearParams;
	private RelativeLayout.LayoutParams relativeParams;

	ImageView closeButton;

	// components
	private LinearLayout contentLayout;
	private RelativeLayout headerLayout;
	private ListView listView;
	private RelativeLayout topImageContainer;
	private ImageView exitImage;
	private ImageView logoImage;
	private LinearLayout listContainer;
	
	
	private ImageView topImage;
	private LinearLayout rootLayout;
	
	Context context;
	private List items;
	
	public MoreGamesDialog(Context context,List datas,int type)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		

		this.context = context;
		this.items = datas;
		
		// With a null or empty list the constructor stops here, so no content view, banner or list
		// is ever created.
		if (items == null || items.size() == 0)
		{
			return;
		}
		// Must run before the banner is built, because it sets topEntity and shortens items.
		pickTopEntity();
		
		String assets = AppUtils.readAssetText(context, "config.txt");
		if(!TextUtils.isEmpty(assets))
		{
			assetPath = assets;
		}
		
		// -1 is MATCH_PARENT and -2 (used further down) is WRAP_CONTENT.
		relativeParams = new RelativeLayout.LayoutParams(-1, -1);
	
		rootLayout = new LinearLayout(context);
		rootLayout.setBackgroundColor(Color.WHITE);
		setContentView(rootLayout, relativeParams);
        

        int[] dimens = AppUtils.getScreenSize(context);
        int width  = dimens[0];
        int height = dimens[1];

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.setGravity(Gravity.CENTER);

        headerLayout = new RelativeLayout(context);
        relativeParams = new RelativeLayout.LayoutParams(-1, AppUtils.dip2px(context, 40.0f));
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        contentLayout.addView(headerLayout, relativeParams);
        
        
        // Used only to size the close button, which gets a square of 28 dp.
        int header_height = AppUtils.dip2px(context, 28.0f);
        
        exitImage = new ImageView(context);
        relativeParams = new RelativeLayout.LayoutParams(-1, -1);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        headerLayout.addView(exitImage, relativeParams);
        
       
        
        logoImage = new ImageView(context);
        relativeParams = new RelativeLayout.LayoutParams(AppUtils.dip2px(context, 150.0f), AppUtils.dip2px(context, 80.0f));
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        headerLayout.addView(logoImage, relativeParams);

        // the close button is set up but not added to the header
        closeButton = new ImageView(context);
        relativeParams = new RelativeLayout.LayoutParams(header_height, header_height);
        relativeParams.setMargins (10,10,10,10);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        closeButton.setOnClickListener(closeListener);
        
        listContainer = new LinearLayout(context);
        listContainer.setBackgroundColor(Color.WHITE);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        
      
        // The list area is the screen height reported by AppUtils.getScreenSize minus 48 dp,
        // pinned to the bottom.
        relativeParams = new RelativeLayout.LayoutParams(-1, height - AppUtils.dip2px(context, 48.0f));
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

        contentLayout.addView(listContainer, relativeParams);
             
        
        topImageContainer = new RelativeLayout(context);
      
         linearParams = new LinearLayout.LayoutParams(-2, -2);
         listContainer.addView(topImageContainer, linearParams);
         
         topImage = new ImageView(context);
         // Stays WRAP_CONTENT unless the banner bitmap decodes; with no drawable, the banner view
         // then takes almost no space.
         int cheight = ViewGroup.LayoutParams.WRAP_CONTENT;
         
         if(topEntity != null)
         {
             // decodeFile returns null when the file is missing or cannot be decoded, which sends
             // control to the else branch.
             Bitmap mbitmap = BitmapFactory.decodeFile(topEntity.details.bannerFile);
           
	         if(mbitmap != null)
	         {
	        	 BitmapDrawable  bd = new BitmapDrawable(mbitmap);
		         topImage.setBackgroundDrawable(bd);
	     
		         // Added after topImageContainer, so this 1 dp white line sits between the banner
		         // and the list.
		         View line = new View(context);
		         linearParams = new LinearLayout.LayoutParams(-1,AppUtils.dip2px(context, 1.0f));
		         line.setBackgroundColor(Color.WHITE);
		         listContainer.addView(line, linearParams);
		
		         
		         DisplayMetrics	 dm = context.getResources().getDisplayMetrics();
		          //3/5算出宽高比
		
		          float pw = (float) dm.widthPixels/ 800;
		         // The banner height is 3/5 of the screen width. For example, widthPixels 1080
		         // gives pw 1.35 and cheight 648; a 1920x1080 landscape screen gives 1152, which
		         // is then halved to 576.
		         cheight =(int)(480*pw);
		         
		         Logger.debug(tag,"----- top height :"+cheight+", pw : "+pw);
		         if(dm.widthPixels > dm.heightPixels)
		         {
		              cheight = (int)(cheight*0.5f);
		         }  
	          
	         }
	         else
	         {
	        	 // The entity goes back to index 0, so it still appears as an ordinary row when
	        	 // its banner is unavailable.
	        	 items.add(0,  topEntity);
	        	 Logger.debug(tag,"top image not find .");
	         }
        }
	         
	         linearParams = new LinearLayout.LayoutParams(-1, cheight);
	         linearParams.setMargins(0, 0, 0, 0);
	         topImageContainer.addView(topImage,linearParams);
	         // The listener is attached whether or not a banner was loaded.
	         topImage.setOnClickListener(topClickListener);
        
        // createAdapter
        listView = new ListView (context);

        linearParams = new LinearLayout.LayoutParams(-1, -2);
        listContainer.addView(listView, linearParams);

        // The adapter receives this dialog and the list after pickTopEntity's removal and any
        // re-insertion.
        listView.setAdapter(new EntityAdapter(this,context, items));
        listView.setOnItemClickListener(itemClickListener);

        Logger.info(tag, "width : " + width);
        Logger.info(tag, "height : " + height);
        relativeParams = new RelativeLayout.LayoutParams(-2, -2);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        rootLayout.addView(contentLayout, relativeParams);
        
        // Must stay after every view is created, because loadImages dereferences exitImage,
        // logoImage, closeButton, listView, headerLayout and contentLayout.
        this.loadImages();
	}
	
    /**
     * Builds one row: a 70 dp horizontal row holds 12 dp spacers on both sides around a weighted
     * content area. That area holds a 48 dp icon, a weighted title and description column, and an
     * 80 dp column containing an 80x35 dp download image.
     */
    final ItemHolder createItemHolder(int position) {
        ItemHolder holder =  new ItemHolder(this);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

        holder.itemLayout = new LinearLayout(context);
        holder.itemLayout.setLayoutParams(params);
        
        linearParams = new LinearLayout.LayoutParams(-1, AppUtils.dip2px(context, 70.0f));
        holder.rowLayout = new LinearLayout(context);
        holder.rowLayout.setGravity(Gravity.CENTER);
        holder.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        holder.itemLayout.addView(holder.rowLayout, linearParams);
        
        linearParams = new LinearLayout.LayoutParams(AppUtils.dip2px(context, 12.0f), -1);
        linearParams.gravity = Gravity.LEFT;
    
    	holder.leftSpacer = new ImageView(context);
        holder.rowLayout.addView(holder.leftSpacer, linearParams);
        
        linearParams = new LinearLayout.LayoutParams(-1, -1);
        linearParams.weight = 1;
        holder.contentLayout = new LinearLayout(context);
        holder.contentLayout.setGravity(Gravity.CENTER);
        holder.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        holder.rowLayout.addView(holder.contentLayout, linearParams);
     

        int iconSize = AppUtils.dip2px(context, 48.0f);
        int buttonWidth = AppUtils.dip2px(context, 80.0f);
      
        holder.iconImage = new ImageView(context);
        linearParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        linearParams.gravity = Gravity.CENTER_VERTICAL;
        linearParams.setMargins(0,15,15,15);
        holder.contentLayout.addView(holder.iconImage, linearParams);
        
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        
        /////title
        holder.titleText = new TextView(context);
        
        // The size is converted from dp to pixels and applied as raw pixels, so text scales with
        // screen density but not with the user's font-size setting.
        holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dip2px(context, 9.0f));
        holder.titleText.setTextColor(Color.BLACK);
        holder.titleText.setEllipsize(TruncateAt.END);
        holder.titleText.setMaxLines(1);

        linearParams = new LinearLayout.LayoutParams(-1, -2);
        textLayout.addView(holder.titleText,linearParams);
        
        holder.descText = new TextView(context);
        
        holder.descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dip2px(context, 7.0f));
        holder.descText.setEllipsize(TruncateAt.END);
        holder.descText.setMaxLines(1);
        holder.descText.setTextColor(Color.GRAY);
        linearParams = new LinearLayout.LayoutParams(-1, -2);
        textLayout.addView(holder.descText,linearParams);
        
        linearParams = new LinearLayout.LayoutParams(-1, AppUtils.dip2px(context, 60.0f));
        linearParams.weight = 1;
        holder.contentLayout.addView(textLayout, linearParams);
        
        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        
        holder.extraImage = new ImageView(context);

        holder.buttonLayout = new LinearLayout(context);
        
        linearParams = new LinearLayout.LayoutParams(buttonWidth, -1);
        holder.buttonLayout.setOrientation(LinearLayout.VERTICAL);
        linearParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        holder.buttonLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        holder.contentLayout.addView(holder.buttonLayout, linearParams);

        holder.downloadImage = new ImageView(context);
        holder.downloadImage.setScaleType(ScaleType.FIT_XY);
        
        linearParams = new LinearLayout.LayoutParams(AppUtils.dip2px(context, 80.0f), AppUtils.dip2px(context, 35.0f));
        holder.buttonLayout.addView(holder.downloadImage, linearParams);

        holder.rightSpacer = new ImageView(context);
        linearParams = new LinearLayout.LayoutParams(AppUtils.dip2px(context, 12.0f), -1);
        linearParams.gravity = Gravity.RIGHT;
        holder.rowLayout.addView(holder.rightSpacer, linearParams);
        

        if (holder != null)
        {
            InputStream io = null;
            try
            {
                holder.contentLayout.setBackgroundColor(Color.WHITE);
                // Both images are opened again from assets for every holder. If either open fails,
                // the rest of the try block is skipped; for example, a missing icon.png leaves
                // itemLayout without its white background.
                io = context.getResources().getAssets().open(assetPath+"google-play.png");

                BitmapDrawable bd = new BitmapDrawable(io);
                holder.downloadImage.setImageDrawable(bd);
                io.close();

                io = context.getResources().getAssets().open(assetPath+"icon.png");

                BitmapDrawable bd1 = new BitmapDrawable(io);
                holder.iconImage.setBackgroundDrawable(bd1);

                holder.itemLayout.setBackgroundColor(Color.WHITE);

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Closes whichever stream was opened last, including the icon stream, which the
                // try block never closes.
                if (io != null)
                {
                    try
                    {
                        io.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        return holder;
    }
    
	/**
	 * Selects the first AppEntity whose details.bannerUrl is non-empty, ignoring entries of other
	 * BaseEntity types. Every element must be a BaseEntity, or the cast throws ClassCastException.
	 */
	private void pickTopEntity() {
	
		entityList=items;
		for (int i = 0; i < entityList.size(); i++)
		{
			BaseEntity entity = (BaseEntity) entityList.get(i);
			if (!(entity instanceof AppEntity))
			{
				continue;
			}
			AppEntity ae = (AppEntity) entity;
			if (!TextUtils.isEmpty(ae.details.bannerUrl))
			{
				topEntity = ae;
				items.remove(i);
				// Returning straight after remove(i) means the loop never continues over indices
				// shifted by the removal.
				return;
			}
		}
		
		
		// Reached only when no entry has a banner URL.
		Logger.verbose(tag, "mEntity size :" + items.size());
	}

	/**
	 * Loads the header, logo, close and divider images in that order from the asset folder. Any
	 * IOException skips every later step, including the dark-grey backgrounds; for example, a
	 * missing btn-close.png leaves the list without its divider and keeps the earlier white and
	 * transparent colours.
	 */
	private void loadImages()
	{
		InputStream outStream = null;
		try
		{

			outStream = this.context.getResources().getAssets().open(assetPath+"title-exit.png");
			BitmapDrawable bd = new BitmapDrawable(outStream);
			outStream.close();
			exitImage.setBackgroundDrawable(bd);
			
			outStream = this.context.getResources().getAssets().open(assetPath+"classic_games.png");
			BitmapDrawable bd1 = new BitmapDrawable(outStream);
			outStream.close();
			logoImage.setBackgroundDrawable(bd1);

			
			outStream = this.context.getResources().getAssets().open(assetPath+"btn-close.png");
			BitmapDrawable bdc = new BitmapDrawable(outStream);
			outStream.close();
			closeButton.setBackgroundDrawable(bdc);

			outStream = this.context.getResources().getAssets().open(assetPath+"line.png");
			BitmapDrawable bdline = new BitmapDrawable(outStream);
			outStream.close();
			this.listView.setDivider(bdline);
			this.listView.setDividerHeight(2);
			

			this.headerLayout.setBackgroundColor(Color.rgb(61, 61, 61));
			this.listView.setBackgroundColor(Color.rgb(61, 61, 61));
			this.contentLayout.setBackgroundColor(Color.rgb(61, 61, 61));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Field initializers run before the constructor body, so these listeners are already set when
	 * the constructor attaches them.
	 */
	private View.OnClickListener closeListener = new CloseClickListener(this);
	View.OnClickListener topClickListener = new TopImageClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	/**
	 * Any exception thrown by the platform dismiss is discarded, so callers never see a failure
	 * from closing the dialog.
	 */
	@Override
	public final void dismiss()
	{
		try{
			super.dismiss();
		}catch(Exception e){}
		
	}
	
}
