/*
 * A dice-driven party-planning game: the player spends a budget on a location, beverage,
 * attraction and guest list, throws a party, rolls two dice and earns back a share of the spend.
 * Nearly all state lives in the MIDlet's own fields, and the inner canvases and forms read and
 * write those fields directly. An 80 ms Timer started in startApp reads the static screenState on
 * each tick. For 20 it repaints GameCanvas, where each paint both draws and advances gameState.
 * For 11 or 12 it ticks one of the two score forms, and for anything else it repaints MainCanvas.
 * Key handlers mostly just change these fields, and the next tick shows the result. High scores
 * are a six-entry name/score table that startApp parses from a delimited string and NameEntryForm
 * sorts and writes back.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Party_N30 extends MIDlet {
	
	
    Display  display;
    
    MainCanvas menuCanvas;
    GameCanvas gameCanvas;
   
    SubmitScoreForm submitForm;
    HighScoreForm scoresForm;
    MenuCanvas infoScreen;
    Command backCommand;
    Command yesCommand;
    Command noCommand;
    /**
     * Toggled by the -7 key on GameCanvas. While it is true, GameCanvas paints only the PAUSED
     * banner and none of its per-paint counters advance.
     */
    public boolean paused;
    /**
     * Chooses where NameEntryForm goes after OK. It is true when fire answers the submit prompt,
     * which opens SubmitScoreForm; when it is false, the form returns to the main menu.
     */
    public boolean submitAfterName;
    /**
     * Gates only the replays of the tune in the party states of GameCanvas; the intro plays the
     * tune regardless.
     */
    public boolean soundOn=true;
    

    
    /**
     * Paint counter for the intro screens: it climbs to 17 on the loading screen, then cycles 1 to
     * 11 on the logo screen.
     */
    public static byte introTick;
    public static byte paintCount;
    /**
     * Written by the game-over screen (gameOver 1, hasSavedGame 0). The main menu renames its
     * first item from these flags, and selectItem resets the game when gameOver is 1.
     */
    public static byte hasSavedGame;
    public static byte gameOver;
    /**
     * Global screen id read by the refresh timer and every class here: 0 and 1 intro, 2 main menu,
     * 3 4 7 8 info forms, 6 top scores, 10 game over, 11 submitting, 12 hall of fame, 13 submit
     * prompt, 15 resume menu, 20 game.
     */
    public static int screenState;
	public static int screenWidth;
	public static int screenHeight;
	
    /**
     * Final balance, recorded in GameCanvas state 8; the menus, NameEntryForm and SubmitScoreForm
     * read it from here.
     */
    public static int score; 
	public static int menuIndex;
    public static int resumeMenuIndex;
    /**
     * Pixel offset subtracted from every main-menu row's y. keyPressed keeps it in steps of 10
     * between 0 and 30.
     */
    public static int menuScroll;

  
    /**
     * Positions matter. selectItem maps index 0 to play, 3 to the sound toggle, the last to exit
     * and the rest to screenState index + 2. Entries 0 and 3 are rewritten at run time.
     */
    public String mainMenuItems[] = {"Start2play", "Game2play", "How2play", "Sound(on)","Top Score","Hall of Fame","About", "Exit"};
    public String resumeMenuItems[] = {"Continue2play", "New Game", "Main Menu", "Exit"};  
    
    /**
     * Display labels only. The prices actually charged are hard-coded in the choose methods in the
     * same order, so entry i here must stay the option priced in branch i there.
     */
    public String beverageNames[] = {"Wine: $50000" ,"Mixed: $30000 " , "Tequila: $25000"};
    public String elementNames[] = {"Sexy Girls: $50K" ,"Rain & Foam: $25K" , "Laser Lights: $15K"};
    public String guestNames[] = {"The 'A' list: $10K" ,"Clubbers: $5K" , "Gen. Public: $2.5K"};
	String settingsString;
	String tempName;
	String playerName;
	/**
	 * The high-score table, kept in descending order by sortScores. Slot 5 receives the current
	 * score before sorting so that a new entry displaces the lowest one. The beat tests in the
	 * menus compare only against slots 0 to 4.
	 */
	String settingNames[] = {"A", "B","C","D","E","F"};
   int settingScores[] = {0,0,0,0,0,0} ; 
   /**
    * Scratch values for sortScores.
    */
   public int tempScore;
   public int swapCount;
   public NameEntryForm nameForm = new NameEntryForm();
   TextField nameField;
   Image menuImage;
   Image introLogo;
   Image dice1Image;
   Image dice2Image;
   Image dice3Image;
   Image dice4Image;
   Image dice5Image;
   Image arrowDownImage;
   Image arrowUpImage;
   Image arrowLeftImage;
   Image arrowRightImage;
   /**
    * Indexed directly by die value. startApp loads slots 1 to 6, and slot 0 stays empty.
    */
   Image dieFaces[] = new Image[7];
   Image dancer1Frame4;
   Image dancer1Frame1;
   Image dancer1Frame2;
   Image dancer1Frame3;
   Image dancer2Frame4;
   Image dancer2Frame1;
   Image dancer2Frame2;
   Image dancer2Frame3;
   /**
    * True from a fire press on a highlighted item until keyReleased clears it. The purchase states
    * try to buy on every paint while it holds, and state 7 advances on it.
    */
   boolean fireHeld ;
   /**
    * Each flag is set by its choose method on a successful purchase. The party can start from the
    * summary only when all four are true.
    */
   boolean locationBought;
   boolean attractionBought;
   boolean guestsBought;
   boolean beverageBought; 
   boolean partyStarted;
   /**
    * Tell drawBackdrop which location to paint. Each chooseLocation branch sets exactly one of
    * them and clears the other two.
    */
   boolean clubSelected;
   boolean islandSelected;
   boolean terraceSelected;
   
   /**
    * Step of the game painted by GameCanvas: 0 to 3 the purchase menus, 4 summary and party, 5
    * dice, 6 payout, 7 earnings, 8 reset and balance check, 9 continue prompt.
    */
   byte gameState;
   /**
    * Sum of the two dice, read by the payout table in state 6 and by state 7 to add dancers; state
    * 8 clears it to 0.
    */
   byte diceSum;
   byte diceCount;
   
   Image islandImage;
   Image islandImage2;    
   Image terraceImage; 
   Image terraceImage2; 
   Image clubImage;
   Image clubImage2;
   Image dancer3Frame1;
   Image dancer3Frame2;
   Image dancer3Frame3;
   Image dancer4Frame1;
   Image dancer4Frame2;
   Image dancer4Frame3;
   Image dancer5Frame1;
   Image dancer5Frame2;
   Image dancer5Frame3;
   
   /**
    * Centre of the intro logo. It starts at the screen centre and is jittered one pixel by
    * drawIntroLogo.
    */
   int logoX;
   int logoY;
   /**
    * Amount currently spent in each category. The choose methods refund the old amount before
    * charging the new one, so buying a category again replaces its cost instead of adding to it.
    */
   int locationCost;
   int beverageCost;
   int attractionCost;
   int guestCost;  
   /**
    * Money available: 100000 at the start of a game. Purchases subtract from it, the payout adds
    * to it, and state 8 ends the game when it drops below 67500.
    */
   int balance;
   int	totalCost;
   int die2Rolled;
   int die2RollStep;
   int earnings;
   byte die1Rolled;
   /**
    * Tells drawIntroLogo which half of the jitter comes next.
    */
   byte wavePhase;
   /**
    * 0 or 1, flipped on each draw of a location image so that a location's two frames alternate.
    * It is shared by the preview menu and drawBackdrop.
    */
   byte backdropFrame;
   /**
    * laserPhase is shared by all three fans in drawLaserLines and sets how many lines of the
    * current fan are drawn; laserTick times which fan is showing.
    */
   byte laserPhase;
   byte laserTick;  
   /**
    * Highlighted row of the current purchase menu, 0 to 2, or -1 when the title row has focus and
    * left/right change menus.
    */
   byte selection;
   /**
    * Incremented on every unpaused GameCanvas paint. The menus hide their side arrows when it is a
    * multiple of 5 and reset it once it passes 10.
    */
   byte animTick;
   int die1;
   int promptY;   
   RandomRollAnimation die1Roll = null;
   RandomRollAnimation die2Roll = null;
   /**
    * Party sprite slots. Slots 0 and 1 appear in every party state, while slots 2 to 5 appear only
    * on the earnings screen.
    */
   OffsetSprite[] dancers = new OffsetSprite[10];  
   FrameSequencer[] dancerGroups = new FrameSequencer[2];
   /**
    * Roll stages, advanced by fire in gameState 5. Shuffling starts the roll animation and
    * diceStopped moves on to the payout.
    */
   boolean diceShuffling;
   boolean showDancingGirls;
   boolean showLasers;   
   boolean balanceTooLow;
   Random random = new Random();   
   /**
    * Snow layers: snowY1 moves the first layer and arms waves 1 to 4, and each wave has its own y
    * counter from snowY2 to snowY5.
    */
   boolean snowWave1;
   boolean snowWave2;
   boolean snowWave3;
   boolean snowWave4;
   boolean snowActive;
   boolean showSnow;
   boolean diceStopped;
   boolean diceConfirmed;
   public Image snowImage1;
   public Image snowImage2; 	    
   public int snowY1;
   public int snowY2;
   public int snowY3;	    
   public int snowY4;	    
   public int snowY5; 
   public int die2;
   /**
    * Paints since the party started. The party moves on to the dice at 25, about two seconds at
    * the 80 ms refresh.
    */
   int partyTicks;
   /**
    * Paints spent in gameState 5. The roll result is shown only after more than 10.
    */
   int diceTimer;
   byte songBuffer[] = new byte[200];
   /**
    * Loaded while the MIDlet object is constructed, from at most the 200 bytes of songBuffer; it
    * is null if loadSound failed.
    */
   Sound music = loadSound(this,"/intro.ott",songBuffer);
     
		
    /**
     * Builds the three canvases and the shared commands. MainCanvas's constructor also fills
     * screenWidth and screenHeight, which all drawing relies on.
     */
    public Party_N30() {
	
    	menuCanvas = new MainCanvas();
    	gameCanvas = new GameCanvas();
    	infoScreen = new MenuCanvas();
		backCommand = new Command("BACK", Command.EXIT, 1);
		yesCommand = new Command("Yes",Command.OK, 1);
		noCommand = new Command("No",Command.OK, 1);
		
		display = Display.getDisplay(this);

	}
	


	Timer refreshTimer;

	private TimerTask refreshTask = new TimerTask() {

        public final void run() {
        	
        	if (Party_N30.screenState == 20) { 
        		 
				gameCanvas.repaintNow();  
        	}
        	else if (Party_N30.screenState == 11) { 
        		
				submitForm.tick();  
        	}
        	else if (Party_N30.screenState == 12) {  
				scoresForm.tick(); 
			}			
			else { 
				
				menuCanvas.refresh(); 
			}
        		
        }
	};

	/**
	 * Fills the high-score table from the saved string. Each name ends at its own delimiter and
	 * each score runs to the next one, with every position found from the first occurrence of that
	 * character. Example: 'A@0/B*0~C^0(D)0!E#0%F&0' gives names A to F, all with score 0. A null
	 * or malformed string throws inside the try and is only logged. Entries parsed before the
	 * failure keep their new values, and the later ones keep their old ones.
	 */
	final void parseSettings(String settings) {
		try {
			settingNames[0] = settings.substring(0, settings.indexOf('@'));
			settingScores[0] = Integer.parseInt(settings.substring(settings.indexOf('@') + 1, settings.indexOf('/')));
		
			settingNames[1] = settings.substring(settings.indexOf('/') + 1, settings.indexOf('*'));
			settingScores[1] = Integer.parseInt(settings.substring(settings.indexOf('*') + 1, settings.indexOf('~')));
		
			settingNames[2] = settings.substring(settings.indexOf('~') + 1, settings.indexOf('^'));
			settingScores[2] = Integer.parseInt(settings.substring(settings.indexOf('^') + 1, settings.indexOf('(')));
		
			settingNames[3] = settings.substring(settings.indexOf('(') + 1, settings.indexOf(')'));
			settingScores[3] = Integer.parseInt(settings.substring(settings.indexOf(')') + 1, settings.indexOf('!')));
			
			settingNames[4] = settings.substring(settings.indexOf('!') + 1, settings.indexOf('#'));
			settingScores[4] = Integer.parseInt(settings.substring(settings.indexOf('#') + 1, settings.indexOf('%')));
		
			settingNames[5] = settings.substring(settings.indexOf('%') + 1, settings.indexOf('&'));
			// The last score has no closing delimiter, so it runs to the end of the string.
			settingScores[5] = Integer.parseInt(settings.substring(settings.indexOf('&') + 1, settings.length()));
		
		}
		catch (Exception e) {
			System.out.println("Here is an exception in reading Game settings" + e);
		}
	}

	/**
	 * Draws the intro logo and jitters it. On an even introTick with wavePhase 0 the logo moves
	 * one pixel right and up, and on the next odd tick with wavePhase 1 it moves back. The result
	 * is a wobble between two positions: with the logo at the centre of a 128 by 128 screen, it
	 * alternates between 64,64 and 65,63.
	 */
	public final void drawIntroLogo(Graphics g){
		
		// Fill from the logo position with the current colour
		g.fillRect(logoX, logoY, screenWidth, screenHeight);

		// Draw the logo centred on its current position
		g.drawImage(introLogo, logoX, logoY, Graphics.VCENTER | Graphics.HCENTER);
		
		// Adjust the position that the image will next be draw at
		if (introTick%2==0 && wavePhase==0){
			logoX+=1;
			logoY-=1;
			wavePhase=1;
		}
		else if (introTick%2!=0 && wavePhase==1){
			logoX-=1;
			logoY+=1;
			wavePhase=0;
		}
		
	}

    /**
     * Switching screenState to 10 also moves the refresh timer from GameCanvas to MainCanvas,
     * whose paint then marks the game as over.
     */
    public final void showGameOver() {

		screenState = 10;
		display.setCurrent(menuCanvas);
		
	}

	/**
	 * Paints the location menu: the title row, the highlighted location's price and an animated
	 * two-frame preview below y 31. menuImage is drawn last, over the top. With selection -1 the
	 * Island preview shows, and blinking side arrows signal that left/right change menus.
	 */
	public final void drawLocationMenu(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(255, 0, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		if (selection == 0 || selection == 1) {
			// The down arrow shows while a lower row exists. The up arrow shows on every row
			// because UP can always return to the title at -1.
			g.drawImage(arrowDownImage, screenWidth/2 + 38, 22, Graphics.TOP | Graphics.LEFT);
		}
		if (selection == 1 || selection == 2 || selection == 0) {
			g.drawImage(arrowUpImage, screenWidth/2 - 46, 22, Graphics.TOP | Graphics.LEFT);
		}
		g.drawString("Choose Location", screenWidth/2, 12, Graphics.TOP | Graphics.HCENTER);
		if (selection == -1) {
			if (animTick % 5 != 0) {
				g.drawImage(arrowLeftImage, screenWidth/2 - 46, 12, Graphics.TOP | Graphics.LEFT);
				g.drawImage(arrowRightImage, screenWidth/2 + 40, 12, Graphics.TOP | Graphics.LEFT);
			}
			if (animTick > 10) {
				animTick = 0;
			}
			g.setColor(255, 0, 0);
		}
		// island: alternate between the two frames of the preview
		if (selection == 0 || selection == -1) {
			// On frame 0 the other locations' images are dropped first, so at most this pair stays
			// referenced. The load checks then reduce to whether the island frames are still
			// unloaded.
			if (backdropFrame == 0) {
				terraceImage = null;
				terraceImage2 = null;
				clubImage = null;
				clubImage2 = null;
				try {
					if (islandImage == null && islandImage2 == null && (clubImage == null & clubImage2 == null)
							&& (terraceImage == null & terraceImage2 == null)) {
						islandImage = Image.createImage("/bg2.png");
					}
					if (islandImage2 == null && islandImage2 == null && (clubImage == null & clubImage2 == null)
							&& (terraceImage == null & terraceImage2 == null)) {
						islandImage2 = Image.createImage("/bg2a.png");
					}
				} catch (Exception e) {
					System.out.println("Island image error");
				}
				if (islandImage != null) {
					g.drawImage(islandImage, 0, 31, Graphics.TOP | Graphics.LEFT);
				}
				g.setColor(255, 255, 255);
				if (selection == 0 || selection == -1) {
					g.drawString("Island: $75000", screenWidth/2, 22, Graphics.TOP | Graphics.HCENTER);
				}
				// The next paint shows the second frame, which sets the counter back to 0.
				backdropFrame++;
			} else if (backdropFrame == 1) {
				g.setColor(255, 255, 255);
				if (islandImage2 != null) {
					g.drawImage(islandImage2, 0, 31, Graphics.TOP | Graphics.LEFT);
				}
				g.setColor(255, 255, 255);
				if (selection == 0 || selection == -1) {
					g.drawString("Island: $75000", screenWidth/2, 22, Graphics.TOP | Graphics.HCENTER);
				}
				backdropFrame = 0;
			}
		}
		// club
		if (selection == 1) {
			// Same two-frame scheme as the island, loading only the club frames.
			if (backdropFrame == 0) {
				islandImage = null;
				islandImage2 = null;
				terraceImage = null;
				terraceImage2 = null;
				try {
					if (islandImage == null && islandImage2 == null && clubImage == null
							&& (terraceImage == null & terraceImage2 == null)) {
						clubImage = Image.createImage("/bg3.png");
					}
					if (islandImage == null && islandImage2 == null && clubImage2 == null
							&& (terraceImage == null & terraceImage2 == null)) {
						clubImage2 = Image.createImage("/bg3a.png");
					}
				} catch (Exception e) {
					System.out.println("Club image error");
				}
				if (clubImage != null) {
					g.drawImage(clubImage, 0, 31, Graphics.TOP | Graphics.LEFT);
				}
				g.setColor(255, 255, 255);
				g.drawString("Club: $50000", screenWidth/2, 22, Graphics.TOP | Graphics.HCENTER);
				backdropFrame++;
			} else if (backdropFrame == 1) {
				if (clubImage2 != null) {
					g.drawImage(clubImage2, 0, 31, Graphics.TOP | Graphics.LEFT);
				}
				g.setColor(255, 255, 255);
				g.drawString("Club: $50000", screenWidth/2, 22, Graphics.TOP | Graphics.HCENTER);
				backdropFrame = 0;
			}
		}
		// terrace
		if (selection == 2) {
			// Same two-frame scheme, loading only the terrace frames.
			if (backdropFrame == 0) {
				clubImage = null;
				clubImage2 = null;
				islandImage = null;
				islandImage2 = null;
				g.setColor(255, 255, 255);
				try {
					if (islandImage == null && islandImage2 == null && clubImage2 == null
							&& (terraceImage == null & clubImage2 == null)) {
						terraceImage = Image.createImage("/bg1.png");
					}
					if (islandImage == null && islandImage2 == null && clubImage2 == null
							&& (terraceImage2 == null & clubImage2 == null)) {
						terraceImage2 = Image.createImage("/bg1a.png");
					}
				} catch (Exception e) {
					System.out.println("Terrace Image error");
				}
				if (terraceImage != null) {
					g.drawImage(terraceImage, 0, 31, Graphics.TOP | Graphics.LEFT);
				}
				g.setColor(255, 255, 255);
				g.drawString("Terrace: $25000", screenWidth/2 + 4, 22, Graphics.TOP | Graphics.HCENTER);
				backdropFrame++;
			} else if (backdropFrame == 1) {
				if (terraceImage2 != null) {
					g.drawImage(terraceImage2, 0, 31, Graphics.TOP | Graphics.LEFT);
				}
				g.setColor(255, 255, 255);
				g.drawString("Terrace: $25000", screenWidth/2 + 4, 22, Graphics.TOP | Graphics.HCENTER);
				backdropFrame = 0;
			}
		}
		// Drawn last so that the header image sits over the top edge of the preview.
		g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Lists the three attractions in 10 px rows from y 22, with the highlighted row in red. When
	 * the title row has focus, blinking arrows show instead of a highlight.
	 */
	public final void drawElementMenu(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (selection == -1 && animTick % 5 != 0) {
			g.drawImage(arrowLeftImage, 7, 12, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(arrowRightImage, 91, 12, Graphics.TOP | Graphics.RIGHT);
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		if (animTick > 10) {
			animTick = 0;
		}
		g.setColor(255, 0, 0);
		g.drawString("Choose Element", screenWidth/2, 12, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(255, 255, 255);
		for (int i = 0; i < elementNames.length; i++) {
			if (i == selection) {
				g.setColor(255, 0, 0);
			} else {
				g.setColor(255, 255, 255);
			}
			g.drawString("" + elementNames[i], screenWidth/2, 22 + i*10, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * Same layout as drawElementMenu, listing guestNames.
	 */
	public final void drawGuestMenu(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (selection == -1 && animTick % 5 != 0) {
			g.drawImage(arrowLeftImage, screenWidth/2 - 40, 12, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(arrowRightImage, screenWidth/2 + 43, 12, Graphics.TOP | Graphics.RIGHT);
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		if (animTick > 10) {
			animTick = 0;
		}
		g.setColor(255, 0, 0);
		g.drawString("Choose Guests", screenWidth/2, 12, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(255, 255, 255);
		for (int i = 0; i < guestNames.length; i++) {
			if (i == selection) {
				g.setColor(255, 0, 0);
			} else {
				g.setColor(255, 255, 255);
			}
			g.drawString("" + guestNames[i], screenWidth/2, 22 + i*10, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * Same layout as drawElementMenu, listing beverageNames.
	 */
	public final void drawBeverageMenu(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (selection == -1 && animTick % 5 != 0) {
			g.drawImage(arrowLeftImage, screenWidth/2 - 40, 12, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(arrowRightImage, screenWidth/2 + 42, 12, Graphics.TOP | Graphics.RIGHT);
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		if (animTick > 10) {
			animTick = 0;
		}
		g.setColor(255, 0, 0);
		g.drawString("Choose Beverage", screenWidth/2, 12, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(255, 255, 255);
		for (int i = 0; i < beverageNames.length; i++) {
			if (i == selection) {
				g.setColor(255, 0, 0);
			} else {
				g.setColor(255, 255, 255);
			}
			g.drawString("" + beverageNames[i], screenWidth/2, 22 + i*10, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * Shows what is spent in each category, 0 until it is bought. The header switches to the start
	 * prompt only when all four are bought, which is the same condition keyPressed uses to set
	 * partyStarted.
	 */
	public final void drawSummary(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(255, 0, 0);
		g.setColor(255, 255, 255);
		g.drawString("Location: " + locationCost, screenWidth/2, 12, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Beverage: " + beverageCost, screenWidth/2, 22, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Attraction: " + attractionCost, screenWidth/2, 32, Graphics.TOP | Graphics.HCENTER);
		g.drawString("GuestList: " + guestCost, screenWidth/2, 42, Graphics.TOP | Graphics.HCENTER);
		if (attractionBought && locationBought && beverageBought && guestsBought) {
			g.setColor(255, 0, 0);
			g.drawString("Press 5 to Party", screenWidth/2, 2, Graphics.TOP | Graphics.HCENTER);
			return;
		}
		g.drawString("Your Mix", screenWidth/2, 2, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Draws from the image fields loaded by drawLocationMenu. That menu holds only the previewed
	 * location's images, so the bought location's are loaded again where they are missing.
	 * backdropFrame is shared with the preview.
	 */
	public final void drawBackdrop(Graphics g) {
		try {
			// Loading is keyed on the first frame only, and both frames are reloaded together.
			if (islandSelected && islandImage == null) {
				islandImage = Image.createImage("/bg2.png");
				islandImage2 = Image.createImage("/bg2a.png");
			}
			if (clubSelected && clubImage == null) {
				clubImage = Image.createImage("/bg3.png");
				clubImage2 = Image.createImage("/bg3a.png");
			}
			if (terraceSelected && terraceImage == null) {
				terraceImage = Image.createImage("/bg1.png");
				terraceImage2 = Image.createImage("/bg1a.png");
			}
		} catch (Exception e) {
			System.out.println("Backdrop image error");
		}
		if (islandSelected) {
			if (backdropFrame == 0) {
				g.drawImage(islandImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				backdropFrame++;
			} else if (backdropFrame == 1) {
				g.drawImage(islandImage2, 0, 0, Graphics.TOP | Graphics.LEFT);
				backdropFrame = 0;
			}
		}
		if (clubSelected) {
			if (backdropFrame == 0) {
				g.drawImage(clubImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				backdropFrame++;
			} else if (backdropFrame == 1) {
				g.drawImage(clubImage2, 0, 0, Graphics.TOP | Graphics.LEFT);
				backdropFrame = 0;
			}
		}
		if (terraceSelected) {
			if (backdropFrame == 0) {
				g.drawImage(terraceImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				backdropFrame++;
				return;
			}
			if (backdropFrame == 1) {
				g.drawImage(terraceImage2, 0, 0, Graphics.TOP | Graphics.LEFT);
				backdropFrame = 0;
			}
		}
	}

	/**
	 * Buys the highlighted beverage on each paint while fire is held. The budget test adds back
	 * what is already spent on beverages, because that amount is refunded before the new price is
	 * taken. Example: with 75000 left after buying Wine, choosing Tequila tests 75000 + 50000 >=
	 * 25000, so the balance becomes 125000 and then 100000. On success gameState moves to the next
	 * menu and focus returns to the title row. A refusal paints a red warning and changes nothing.
	 */
	public final void chooseBeverage(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(255, 255, 255);
		if (selection == 0) {
			if (balance + beverageCost >= 50000) {
				balance += beverageCost;
				beverageCost = 50000;
				beverageBought = true;
				balance -= beverageCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			return;
		}
		if (selection == 1) {
			if (balance + beverageCost >= 30000) {
				balance += beverageCost;
				beverageCost = 30000;
				beverageBought = true;
				balance -= beverageCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			return;
		}
		if (selection == 2) {
			if (balance + beverageCost >= 25000) {
				balance += beverageCost;
				beverageCost = 25000;
				beverageBought = true;
				balance -= beverageCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Uses the same purchase rule as chooseBeverage, with prices of 75000, 50000 and 25000. For
	 * example, 100000 with nothing spent buys the Island and leaves 25000. The location flags are
	 * set before the budget test, so they follow the highlighted choice even when the purchase is
	 * refused.
	 */
	public final void chooseLocation(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (selection == 0) {
			islandSelected = true;
			clubSelected = false;
			terraceSelected = false;
			if (balance + locationCost >= 75000) {
				balance += locationCost;
				locationCost = 75000;
				locationBought = true;
				balance -= locationCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			return;
		}
		if (selection == 1) {
			islandSelected = false;
			clubSelected = true;
			terraceSelected = false;
			if (balance + locationCost >= 50000) {
				balance += locationCost;
				locationCost = 50000;
				locationBought = true;
				balance -= locationCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			return;
		}
		if (selection == 2) {
			islandSelected = false;
			clubSelected = false;
			terraceSelected = true;
			if (balance + locationCost >= 25000) {
				balance += locationCost;
				locationCost = 25000;
				locationBought = true;
				balance -= locationCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Uses the same purchase rule with prices of 50000, 25000 and 15000. Each branch sets its own
	 * display flag for dancers, snow or lasers and clears the other two before the budget test.
	 */
	public final void chooseAttraction(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (selection == 0) {
			showSnow = false;
			showLasers = false;
			showDancingGirls = true;
			if (balance + attractionCost >= 50000) {
				balance += attractionCost;
				attractionBought = true;
				attractionCost = 50000;
				balance -= attractionCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			return;
		}
		if (selection == 1) {
			showLasers = false;
			showDancingGirls = false;
			showSnow = true;
			if (balance + attractionCost >= 25000) {
				balance += attractionCost;
				attractionBought = true;
				attractionCost = 25000;
				balance -= attractionCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			return;
		}
		if (selection == 2) {
			showDancingGirls = false;
			showLasers = true;
			showSnow = false;
			if (balance + attractionCost >= 15000) {
				balance += attractionCost;
				attractionBought = true;
				attractionCost = 15000;
				balance -= attractionCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Uses the same purchase rule with prices of 10000, 5000 and 2500. The small label drawn first
	 * is covered by the red fill whenever the budget is refused.
	 */
	public final void chooseGuestList(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (selection == 0) {
			g.drawString("10G", screenWidth/2, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			if (balance + guestCost >= 10000) {
				balance += guestCost;
				guestCost = 10000;
				balance -= guestCost;
				guestsBought = true;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			return;
		}
		if (selection == 1) {
			g.drawString("5G", screenWidth/2, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			if (balance + guestCost >= 5000) {
				balance += guestCost;
				guestCost = 5000;
				guestsBought = true;
				balance -= guestCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			return;
		}
		if (selection == 2) {
			g.drawString("2.5G", screenWidth/2, screenHeight/2, Graphics.TOP | Graphics.LEFT);
			if (balance + guestCost >= 2500) {
				balance += guestCost;
				guestCost = 2500;
				guestsBought = true;
				balance -= guestCost;
				gameState++;
				selection = -1;
				return;
			}
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0, 0, 0);
			g.drawString("Not within Budget", screenWidth/2 - 50, screenHeight/2, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Plays three coloured fans of lines one after another as laserTick counts calls: green from
	 * the top left on ticks 21 to 39, yellow from x 95 on ticks 61 to 79, and cyan from the top
	 * centre on ticks 101 to 124. laserPhase rises once per drawn call, and the line count grows
	 * every two phases before the phase wraps to 0. Each fan therefore opens over about ten calls
	 * and then starts again.
	 */
	public final void drawLaserLines(Graphics g) {
		// laserTick is a byte, so the increment below takes 127 to -128. Resetting negatives to 0
		// restarts the whole sequence roughly every 128 calls.
		if (laserTick < 0) {
			laserTick = 0;
		}
		laserTick++;
		// green fan from the top left corner
		if (laserTick > 20 && laserTick < 40) {
			if (laserPhase == 0 || laserPhase == 1) {
				g.setColor(0, 252, 101);
				g.drawLine(0, 0, 176, 60);
				laserPhase++;
			} else if (laserPhase == 2 || laserPhase == 3) {
				g.setColor(0, 252, 101);
				g.drawLine(0, 0, 128, 60);
				g.drawLine(0, 0, 128, 70);
				laserPhase++;
			} else if (laserPhase == 4 || laserPhase == 5) {
				g.setColor(0, 252, 101);
				g.drawLine(0, 0, 128, 60);
				g.drawLine(0, 0, 128, 70);
				g.drawLine(0, 0, 128, 80);
				laserPhase++;
			} else if (laserPhase == 6 || laserPhase == 7) {
				g.setColor(0, 252, 101);
				g.drawLine(0, 0, 128, 60);
				g.drawLine(0, 0, 128, 70);
				g.drawLine(0, 0, 128, 80);
				g.drawLine(0, 0, 128, 90);
				g.drawLine(0, 0, 128, 100);
				laserPhase++;
			} else if (laserPhase == 8) {
				g.setColor(0, 252, 101);
				g.drawLine(0, 0, 128, 60);
				g.drawLine(0, 0, 128, 70);
				g.drawLine(0, 0, 128, 80);
				g.drawLine(0, 0, 128, 90);
				g.drawLine(0, 0, 128, 100);
				g.drawLine(0, 0, 128, 120);
				laserPhase++;
			}
			// This check is not chained to the branches above. A call that raises laserPhase from
			// 8 to 9 therefore also draws this fan and wraps to 0 in the same call.
			if (laserPhase == 9) {
				g.setColor(0, 252, 101);
				g.drawLine(0, 0, 128, 60);
				g.drawLine(0, 0, 128, 70);
				g.drawLine(0, 0, 128, 80);
				g.drawLine(0, 0, 128, 90);
				g.drawLine(0, 0, 128, 100);
				g.drawLine(0, 0, 128, 110);
				laserPhase = 0;
			}
		}
		// yellow fan from the top
		if (laserTick > 60 && laserTick < 80) {
			if (laserPhase == 0 || laserPhase == 1) {
				g.setColor(255, 246, 6);
				g.drawLine(95, 0, 0, 60);
				laserPhase++;
			} else if (laserPhase == 2 || laserPhase == 3) {
				g.setColor(255, 246, 6);
				g.drawLine(95, 0, 0, 60);
				g.drawLine(95, 0, 0, 70);
				laserPhase++;
			} else if (laserPhase == 4 || laserPhase == 5) {
				g.setColor(255, 246, 6);
				g.drawLine(95, 0, 0, 60);
				g.drawLine(95, 0, 0, 70);
				g.drawLine(95, 0, 0, 80);
				laserPhase++;
			} else if (laserPhase == 6 || laserPhase == 7) {
				g.setColor(255, 246, 6);
				g.drawLine(95, 0, 0, 60);
				g.drawLine(95, 0, 0, 70);
				g.drawLine(95, 0, 0, 80);
				g.drawLine(95, 0, 0, 90);
				laserPhase++;
			} else if (laserPhase == 8) {
				g.setColor(255, 246, 6);
				g.drawLine(95, 0, 0, 60);
				g.drawLine(95, 0, 0, 70);
				g.drawLine(95, 0, 0, 80);
				g.drawLine(95, 0, 0, 90);
				g.drawLine(95, 0, 0, 100);
				laserPhase++;
			} else if (laserPhase == 9) {
				g.setColor(255, 246, 6);
				g.drawLine(95, 0, 0, 60);
				g.drawLine(95, 0, 0, 70);
				g.drawLine(95, 0, 0, 80);
				g.drawLine(95, 0, 0, 90);
				g.drawLine(95, 0, 0, 100);
				laserPhase = 0;
			}
		}
		// cyan fan from the top centre
		if (laserTick > 100 && laserTick < 125) {
			if (laserPhase == 0 || laserPhase == 1) {
				g.setColor(52, 255, 255);
				g.drawLine(screenWidth/2, 0, 0, 120);
				laserPhase++;
				// Each cyan phase returns because nothing follows the last fan.
				return;
			}
			if (laserPhase == 2 || laserPhase == 3) {
				g.setColor(52, 255, 255);
				g.drawLine(screenWidth/2, 0, 0, 120);
				g.drawLine(screenWidth/2, 0, 20, 120);
				laserPhase++;
				return;
			}
			if (laserPhase == 4 || laserPhase == 5) {
				g.setColor(52, 255, 255);
				g.drawLine(screenWidth/2, 0, 0, 120);
				g.drawLine(screenWidth/2, 0, 20, 120);
				g.drawLine(screenWidth/2, 0, 40, 120);
				laserPhase++;
				return;
			}
			if (laserPhase == 6 || laserPhase == 7) {
				g.setColor(52, 255, 255);
				g.drawLine(screenWidth/2, 0, 0, 120);
				g.drawLine(screenWidth/2, 0, 20, 120);
				g.drawLine(screenWidth/2, 0, 40, 120);
				g.drawLine(screenWidth/2, 0, 60, 120);
				laserPhase++;
				return;
			}
			if (laserPhase == 8) {
				g.setColor(52, 255, 255);
				g.drawLine(screenWidth/2, 0, 0, 120);
				g.drawLine(screenWidth/2, 0, 20, 120);
				g.drawLine(screenWidth/2, 0, 40, 120);
				g.drawLine(screenWidth/2, 0, 60, 120);
				g.drawLine(screenWidth/2, 0, 80, 120);
				laserPhase++;
				return;
			}
			if (laserPhase == 9) {
				g.setColor(52, 255, 255);
				g.drawLine(screenWidth/2, 0, 0, 120);
				g.drawLine(screenWidth/2, 0, 20, 120);
				g.drawLine(screenWidth/2, 0, 40, 120);
				g.drawLine(screenWidth/2, 0, 60, 120);
				g.drawLine(screenWidth/2, 0, 80, 120);
				g.drawLine(screenWidth/2, 0, 100, 120);
				g.drawLine(screenWidth/2, 0, 120, 120);
				laserPhase = 0;
			}
		}
	}

	/**
	 * Clears the status strip from y 53 down and outlines it from y 52. It leaves the colour red,
	 * so callers draw their balance or prompt text in red without setting it.
	 */
	public final void drawBalanceBar(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 53, screenWidth, screenHeight);
		g.setColor(255, 255, 255);
		g.drawRect(0, 52, screenWidth - 1, screenHeight);
		g.setColor(255, 0, 0);
	}

	/**
	 * Animates snow in five layers that fall one pixel per call. snowY1 moves the first layer,
	 * wraps to 0 when it reaches screenHeight + 25, and arms waves 1 to 4 once it passes 50, 75,
	 * 100 and 120. Each armed wave advances its own counter and is disarmed and reset after
	 * passing screenHeight + 10. It is armed again on the next call while snowY1 is still above
	 * its threshold. Example on a 128-pixel screen: starting from 0, wave 1 is armed on call 52
	 * and the first layer wraps on call 153.
	 */
	public final void drawSnow(Graphics g) {
		if (showSnow) {
			if (snowY1 > 50) {
				snowWave1 = true;
			}
			if (snowY1 > 75) {
				snowWave2 = true;
			}
			if (snowY1 > 100) {
				snowWave3 = true;
			}
			if (snowY1 > 120) {
				snowWave4 = true;
			}
			snowY1++;
			if (snowY1 < screenHeight + 25) {
				g.drawImage(snowImage2, 15, snowY1 + 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 44, snowY1 - 17, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 76, snowY1 + 10, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 134, snowY1 - 8, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 150, snowY1 + 14, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 144, snowY1 + 15, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 123, snowY1 + 19, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 110, snowY1 + 4, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 55, snowY1 - 13, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 60, snowY1 + 16, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 20, snowY1 - 17, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 5, snowY1 - 25, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 30, snowY1 + 7, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 90, snowY1 - 25, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 170, snowY1 - 20, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 100, snowY1, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 10, snowY1 - 45, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 25, snowY1 - 38, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 80, snowY1 - 55, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 160, snowY1 - 50, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 115, snowY1 - 60, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 20, snowY1 - 35, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 35, snowY1 - 48, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 85, snowY1 - 53, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 150, snowY1 - 65, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 125, snowY1 - 70, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 90, snowY1 - 15, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 105, snowY1 - 18, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 88, snowY1 - 23, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 130, snowY1 - 25, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 102, snowY1 - 30, Graphics.TOP | Graphics.LEFT);
			} else {
				snowY1 = 0;
			}
			if (snowWave1) {
				snowY2++;
				g.drawImage(snowImage2, 35, snowY2 + 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 77, snowY2 - 17, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 65, snowY2 + 8, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 99, snowY2 - 12, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 162, snowY2 + 8, Graphics.TOP | Graphics.LEFT);
				// These six flakes take their y from snowY1, so they move with the first layer
				// even though they are drawn with wave 1.
				g.drawImage(snowImage2, 111, snowY1 + 14, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 130, snowY1 + 24, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 120, snowY1 - 14, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 134, snowY1 + 21, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 135, snowY1 + 29, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 20, snowY1 - 34, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 54, snowY1 + 41, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 5, snowY2 - 10, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 50, snowY2 + 17, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 90, snowY2 - 25, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 150, snowY2 - 20, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 105, snowY2, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 130, snowY2 - 10, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 115, snowY2 + 17, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 145, snowY2 + 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 150, snowY2 + 20, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 95, snowY2, Graphics.TOP | Graphics.LEFT);
			}
			if (snowY2 > screenHeight + 10) {
				snowWave1 = false;
				snowY2 = 0;
			}
			if (snowWave2) {
				snowY3++;
				g.drawImage(snowImage2, 30, snowY3 + 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 60, snowY3 + 7, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 90, snowY3 + 8, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 120, snowY3 + 2, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 150, snowY3 + 12, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 122, snowY3 + 14, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 130, snowY3 - 23, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 50, snowY3 - 6, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 20, snowY3 + 14, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 70, snowY3 - 24, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 88, snowY3 + 26, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 10, snowY3 - 15, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 45, snowY3 + 17, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 80, snowY3 - 25, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 170, snowY3 + 10, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 105, snowY3, Graphics.TOP | Graphics.LEFT);
			}
			if (snowY3 > screenHeight + 10) {
				snowWave2 = false;
				snowY3 = 0;
			}
			if (snowWave3) {
				snowY4++;
				g.drawImage(snowImage2, 35, snowY4 + 15, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 65, snowY4 - 17, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 85, snowY4 + 23, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 115, snowY4 - 6, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 122, snowY4 + 3, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 133, snowY4 + 23, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 124, snowY4 - 13, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 95, snowY4 + 9, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 133, snowY4 + 33, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 124, snowY4 - 43, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 95, snowY4 + 59, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 15, snowY4 - 25, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 25, snowY4 + 7, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 50, snowY4 - 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 170, snowY4 - 20, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 70, snowY4, Graphics.TOP | Graphics.LEFT);
			}
			if (snowY4 > screenHeight + 10) {
				snowWave3 = false;
				snowY4 = 0;
			}
			if (snowWave4) {
				snowY5++;
				g.drawImage(snowImage2, 25, snowY5 + 13, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 45, snowY5 + 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 70, snowY5 + 8, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 88, snowY5 - 3, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 145, snowY5 - 13, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 120, snowY5 + 12, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 137, snowY5 + 3, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage1, 144, snowY5 + 6, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 5, snowY5 - 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 30, snowY5 + 7, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 60, snowY5 - 25, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 160, snowY5 - 20, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 100, snowY5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(snowImage2, 115, snowY5 - 14, Graphics.TOP | Graphics.LEFT);
			}
			if (snowY5 > screenHeight + 10) {
				snowWave4 = false;
				snowY5 = 0;
			}
		}
	}

	
	
	/**
	 * Never painted itself. It hosts the info and Hall of Fame forms and listens to their
	 * commands, and MainCanvas calls showInfoScreen for screens 3, 4, 7 and 8.
	 */
	public final class MenuCanvas extends Canvas implements CommandListener {

		public MenuCanvas() {};
    	
		public final void paint(Graphics g) {};

		/**
		 * Builds a new form for the current screenState and makes it current; a state without a
		 * case leaves the display unchanged. Once the form is showing, MainCanvas is no longer on
		 * screen, so the timer's repaints stop reaching the paint cases that call this.
		 */
		public final void showInfoScreen() {
			Form infoForm;
			if (screenState == 3) {
				infoForm=new Form("Game2play");
				infoForm.append("Eat Drink and be Merry! For tomorrow we’ll die! If that’s your philosophy then you’ll love this game! Pick your location and celebrate the occasion with the wildest party of the year! Collect money from parties and use it to fund the next blast! Life is all about having fun! Live it Up!");
				infoForm.addCommand(backCommand);
				display.setCurrent(infoForm);
				infoForm.setCommandListener(this);
			} 
			else if (screenState == 4) {
				infoForm=new Form("How2play");
				infoForm.addCommand(backCommand);
				infoForm.append("Press 4 to move the cursor left. Press 5 to move the cursor right. Press 2 to move the cursor up. Press 8 to move the cursor down. Press 5 to select.");
				display.setCurrent(infoForm);
				infoForm.setCommandListener(this);
			}
		
			else if (screenState == 8) {
				infoForm=new Form("About");
				infoForm.addCommand(backCommand);
				infoForm.append("Copyright © Funbyte Ltd. For any enquiries, send an email to games@funbyte.example. Visit us at www.funbyte.example");
				display.setCurrent(infoForm);
				infoForm.setCommandListener(this);
			}
			else if (screenState == 7) {
				infoForm=new Form("Hall of Fame");
				infoForm.addCommand(yesCommand);
				infoForm.addCommand(noCommand);
				infoForm.append("List of top 10 players and their score. Downloading data may " +	"take some time.This facility is available only on select devices");
				
				display.setCurrent(infoForm);
				infoForm.setCommandListener(this);
			}
		}
		
		/**
		 * Back returns to the main menu. Yes starts the Hall of Fame download: screenState 12
		 * makes the timer tick the new HighScoreForm, and loadState 1 starts its countdown. No
		 * leaves the Hall of Fame prompt. In screenState 13, No declines submission and asks for a
		 * name only if the score beats one of the top five.
		 */
		public void commandAction(Command command, Displayable screen) {
			
				if (command == backCommand) {
					screenState = 2;
					display.setCurrent(menuCanvas);
				}
				if (command == yesCommand) {
					scoresForm = new HighScoreForm();
					scoresForm.loadState = 1;
					display.setCurrent(scoresForm);
					screenState=12;
				}
				if (command == noCommand) {
					if (screenState == 7) {
						screenState = 2;
						display.setCurrent(menuCanvas);
					}	
					else if (screenState == 13) {
						submitAfterName = false;
						// Slot 5 is the spare slot that NameEntryForm sorts into the table, so the
						// current score is parked there first.
						settingScores[5] = score;
						
						if (score > settingScores[0] || score > settingScores[1] || score > settingScores[2] || score > settingScores[3] || score > settingScores[4]) {
							nameForm = new NameEntryForm();
							display.setCurrent(nameForm);
						} else {
							screenState = 2;
							display.setCurrent(menuCanvas);
						}
					}
				}
		}
		
	}
	
	/**
	 * Full-screen canvas for every screen outside the game. paint draws according to screenState,
	 * while keyPressed and selectItem move between screens.
	 */
	final class MainCanvas extends FullCanvas {
		MainCanvas(){
			// The screen size is read once here and shared through static fields with all the
			// drawing code.
			screenWidth=getWidth();
			screenHeight=getHeight();
			logoX=screenWidth/2;
			logoY=screenHeight/2;
			
			
		}

		
		public final void paint(Graphics g) { 
			DirectGraphics d = DirectUtils.getDirectGraphics(g);
			
				// Cases 3, 4, 7 and 8 only hand over to an info form, and screen numbers without a
				// case draw nothing.
				switch(screenState) {
					
					case 0: //Introflash
					{						
						// The images load on paint 10, and this screen stays up until introTick
						// passes 16.
						introTick++;

						// All loads share one try, so a failure stops the rest and leaves the
						// later images null.
						try{
							if (introTick==10){
								introLogo = Image.createImage("/intro.png");
								arrowDownImage = Image.createImage("/arrowd.png");
								System.out.println(" Intro Image loading Error");
								arrowUpImage = Image.createImage("/arrowu.png");
								System.out.println(" Intro Image loading Error");
								arrowLeftImage = Image.createImage("/arrowl.png");
								System.out.println(" Intro Image loading Error");
								arrowRightImage = Image.createImage("/arrowr.png");
								System.out.println(" Intro Image loading Error");
								menuImage=Image.createImage("/menu.png");
								snowImage1 = Image.createImage("/snow1.png");
								System.out.println(" Intro Image loading Error");
								snowImage2 = Image.createImage("/snow2.png"); 
								// Empties dancer slots 0 to 5 so that the first party constructs
								// its sprites.
								for(int i = 0; i<6;i++){
									dancers[i]=null;
								}
							}
						}
						catch (Exception e ) {
							System.out.println(" Intro Image loading Error");
						}

						g.setColor(255,0,0);
						g.fillRect(0,0,screenWidth,screenHeight);
						g.setColor(0,0,0);
						// The progress bar grows 5 px per paint, so at introTick 17, the last
						// paint of this screen, it is 85 px wide and fills the 85 px frame drawn
						// next.
						g.fillRect(5,55,introTick*5,5);
						g.setColor(255,180,0);
						g.drawRect(5,55,85,5);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
						g.drawString("Brought to you by",screenWidth/2,20,Graphics.TOP | Graphics.HCENTER);
						g.drawString("Funbyte",screenWidth/2,35,Graphics.TOP | Graphics.HCENTER);
						if (introTick>16){
							screenState=1;
							introTick=0;							
							// The intro tune starts as the logo screen begins. State 1 repeats
							// until a key press, and selectItem stops the tune then.
							music.play(1);
							break;
						}
						break;
					}
					case 1: // Intro Movie
					{
						introTick++;	

						drawIntroLogo(g);
						g.setColor(255, 255, 255);
						if (introTick%5 != 0) {
							 // DirectGraphics takes the colour here as ARGB, opaque red,
							 // independent of g's colour. The marker is hidden on every fifth
							 // tick.
							 d.fillTriangle( 10, 65, 5, 60, 15, 60, 0xffFF0000);
						}

						// introTick cycles 1 to 11 on this screen.
						if (introTick>10){
							introTick=0;
							break;
						}
						break;
					}
					case 2:	//MainMenuScreen
					{
					
						g.setColor(13, 172, 200);
						g.fillRect(0, 0, screenWidth, screenHeight);
					
						// menuImage normally comes from the intro and is loaded here only if that
						// load failed.
						if(menuImage==null) {
							try{
								menuImage=Image.createImage("/menu.png");
							}

							catch (Exception e ) {
								System.out.println("MENU Image error");
							}
						}
						g.setColor(0,0,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			
						g.setColor(13, 172, 200);
						g.fillRect(0, 0, screenWidth, screenHeight);
						g.drawImage(menuImage,screenWidth/2,0, Graphics.TOP | Graphics.HCENTER);

						// The first item's label follows the saved-game and game-over flags.
						// Selecting it always enters the game.
						if(hasSavedGame==1 && gameOver==0){
							mainMenuItems[0]="Continue2play";
						}
						
						if(gameOver==1 && hasSavedGame==0){
							mainMenuItems[0]="Play Again";
						}
						
						// The clip keeps rows scrolled above y 14 from drawing over the header
						// image.
						g.setClip(0, 14, screenWidth, screenHeight);
						
						for (int i=0; i<mainMenuItems.length; i++){
							if(i == menuIndex) {
								g.setColor(255, 255, 255);
								}
							else {
								g.setColor(0, 0, 0);
							}
							// Rows sit 10 px apart from y 14, shifted up by menuScroll. With
							// menuScroll 30, row 3 lands at y 14 and rows 0 to 2 are clipped.
							g.drawString("" + mainMenuItems[i], 20, 14+i*10 - menuScroll, Graphics.TOP |  Graphics.LEFT );		
						}
						g.setClip(0, 0, screenWidth, screenHeight);
						// With menuScroll between 0 and 30, the up arrow always shows and the down
						// arrow shows only at 0 and 10.
						if (menuScroll < 12) {
							g.drawImage(arrowDownImage, screenWidth/2 + 40, screenHeight - 10, Graphics.TOP | Graphics.HCENTER);
						}
						if (menuScroll > -62) {
							g.drawImage(arrowUpImage, screenWidth/2 + 40, 15, Graphics.TOP | Graphics.HCENTER);
						}						
						break;		
					}
					case 3: //show menu info
					{	
						
						display.setCurrent(infoScreen);
						infoScreen.showInfoScreen();
						break;
					}
					case 4:   //show menu info
					{		
						display.setCurrent(infoScreen);
						infoScreen.showInfoScreen();
						break;
					}
					case 6:
					{
		
						// Top-score screen: it lists the names and scores of the first four
						// entries of the sorted table, because the loop stops two short of the six
						// slots.
						g.setColor(0,0,0);
						g.fillRect(0,0,screenWidth,screenHeight);				
		
						g.setColor(255,255,255);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));		

						g.setColor(255,0,0);
						g.drawString("NAME",8,5,Graphics.TOP | Graphics.LEFT );		
						g.drawString("EARNINGS",45,5,Graphics.TOP | Graphics.LEFT );
						g.setColor(255,255,255);
		
						for (int i=0;i<settingScores.length-2;i++){
							g.drawString("" + settingNames[i], 14, i*10+20, Graphics.TOP | Graphics.LEFT);
							g.drawString("" + settingScores[i], 50, i*10+20,Graphics.TOP | Graphics.LEFT);
						}
						break;
					}
					case 7: // HallofFame
					{
						display.setCurrent(infoScreen); 
						infoScreen.showInfoScreen();
					
						break;
					}
					case 8:  //About
					{
						display.setCurrent(infoScreen);
						infoScreen.showInfoScreen();
					
						break;
					}
		
					
					
					case 10:	// GameOver Screen
					{
				
						// Marks the game as over, so the next time the first menu item is chosen
						// selectItem resets the game.
						if(gameOver!=1){
			
							gameOver=1;
						}
			
						hasSavedGame=0;
			
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						g.setColor(0,0,0);
						g.fillRect(0,0,screenWidth,screenHeight);
						g.drawImage(menuImage,0,0,Graphics.LEFT | Graphics.TOP);
				
						g.setColor(255,255,255);
			
						// GameCanvas sets balanceTooLow when the balance cannot pay for another
						// party. 67500 is the cheapest mix: Terrace 25000, Tequila 25000, Laser
						// Lights 15000 and Gen. Public 2500.
						if(!balanceTooLow){
					
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
							g.drawString("Your total earnings",screenWidth/2, 12, Graphics.HCENTER | Graphics.TOP);
							g.drawString("were: $" + balance,screenWidth/2, 22, Graphics.HCENTER | Graphics.TOP);
							g.drawString("Press 5", screenWidth/2, 42, Graphics.HCENTER | Graphics.TOP);
						}
						if(balanceTooLow){
					
							g.drawString("", screenWidth/2, 40, Graphics.HCENTER | Graphics.TOP);
							g.drawString("Sorry!!", screenWidth/2, 12, Graphics.HCENTER | Graphics.TOP);
							g.drawString("the minimum", screenWidth/2, 22, Graphics.HCENTER | Graphics.TOP);
							g.drawString("balance required", screenWidth/2, 32, Graphics.HCENTER | Graphics.TOP);
							g.drawString("to throw a bash is", screenWidth/2, 42, Graphics.HCENTER | Graphics.TOP);
							g.drawString("$67500", screenWidth/2, 52, Graphics.HCENTER | Graphics.TOP);
							break;
						}
						break;
					}
		
					case 13:
					{
				
						g.setColor(96, 155, 243);
						g.fillRect(0,0,getWidth(),getHeight());				
			
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						g.setColor(0, 0, 128);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						g.drawString("Wanna compete", getWidth()/2, promptY, Graphics.TOP | Graphics.HCENTER );		
						g.drawString("with other gamers?", getWidth()/2, promptY + 12, Graphics.TOP | Graphics.HCENTER );
						g.drawString("Submit your ", getWidth()/2, promptY + 24, Graphics.TOP | Graphics.HCENTER );
						g.drawString("score now...", getWidth()/2, promptY + 36, Graphics.TOP | Graphics.HCENTER );
						g.drawString("(Note:- This function", screenWidth/2, promptY + 48, Graphics.TOP | Graphics.HCENTER );
						g.drawString("is available only ", 3, promptY + 60, Graphics.TOP | Graphics.LEFT );		
						g.drawString("with compatible ", 3, promptY + 72, Graphics.TOP | Graphics.LEFT );		
						g.drawString("handsets & operator ", 3, promptY + 84, Graphics.TOP | Graphics.LEFT );		
						g.drawString("networks ", 3, promptY + 96, Graphics.TOP | Graphics.LEFT );		

			
						// These bands repaint the top 12 px and bottom 20 px after the text, so
						// lines scrolled into them never cover the Yes/No labels or the arrows.
						g.setColor(96, 155, 243);
						g.fillRect(0, getHeight() - 20, getWidth(), 20);
						g.fillRect(0, 0, getWidth(), 12);
						g.setColor(0, 0, 128); 
						g.drawString("Yes", 5, getHeight() - 10, Graphics.TOP | Graphics.LEFT);	
						g.drawString("No", getWidth() - 15, getHeight() - 10, Graphics.TOP | Graphics.LEFT);
			
						// The up arrow appears once the text has scrolled down from the top
						// position of 12.
						if (promptY < 12) {
							g.drawImage(arrowUpImage, screenWidth/2, 2, Graphics.TOP | Graphics.HCENTER);
						}
			
						if (promptY > -72) {
							g.drawImage(arrowDownImage, screenWidth/2, screenHeight - 10, Graphics.TOP | Graphics.HCENTER);
						}
			
			
						break;
					}
		
					case 15:
					{	
				
						// Resume menu, reached from the game with the -6 key. The game's state is
						// untouched until an item is chosen.
						g.setColor(0,0,0);
						g.fillRect(0,0,screenWidth,screenHeight);				
						g.setColor(255,255,255);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
						for (int i=0;i<resumeMenuItems.length;i++){
							if(i == resumeMenuIndex) {
								g.setColor(255,0,0);
								}
							else {
								g.setColor(255,255,255);
							}
							g.drawString("" + resumeMenuItems[i], 20, 20+i*10, Graphics.TOP | Graphics.LEFT );		
						}
			
						break;
					}
				}
		}

		/**
		 * Called by the refresh timer for every screenState other than 11, 12 and 20.
		 */
		public final void refresh() {

				repaint();

		} // refresh

		/**
		 * Game actions move the menu highlight or the prompt scroll, while fire and the soft key
		 * codes choose. Nothing is drawn here; the next timer tick repaints.
		 */
		public void keyPressed(int keyCode) {


			switch(this.getGameAction(keyCode))
			{
				case UP:
					// The submit prompt text scrolls in 12 px steps between promptY 12 and -60.
					if (screenState == 13 && promptY < 12) {
						promptY = promptY + 12;
					}
					
					// Moving up, the scroll drops by 10 only on reaching rows 2, 1 and 0 from a
					// scrolled list. From row 7 at 30 the offset stays 30 down to row 3, then
					// becomes 20, 10 and 0.
					if (screenState == 2) { 
						menuIndex--;
						// Wrapping from the first row to the last scrolls fully down, to 30.
						if (menuIndex < 0) {
							menuIndex = mainMenuItems.length - 1;
							menuScroll = 30;
						}

						if (((menuIndex == 2) && (menuScroll == 30)) || ((menuIndex == 1) && (menuScroll == 20)) || ((menuIndex == 0) && (menuScroll == 10))) {
							menuScroll -= 10;
						}
					}

					else if (screenState == 15)  {
						resumeMenuIndex--;
						if (resumeMenuIndex <0){
							resumeMenuIndex=resumeMenuItems.length - 1;
						}		
					}
					break;
				case Canvas.DOWN:	
					if (screenState == 13 && promptY > -60) {
						promptY = promptY - 12;
					}
					
					if (screenState == 2) {
						menuIndex++;					

						if (menuIndex > mainMenuItems.length-1) {
							menuIndex = 0;
							menuScroll = 0;
						}

						// Past row 4 (8 items minus 4) the offset is (row - 4) * 10, so rows 5, 6
						// and 7 give 10, 20 and 30. Wrapping to row 0 resets it to 0.
						if (menuIndex > mainMenuItems.length - 4) {
							menuScroll = (menuIndex - 4) * 10;
						}

					}
					else if (screenState == 15) {
						resumeMenuIndex++;
						
						if (resumeMenuIndex > resumeMenuItems.length-1){
							resumeMenuIndex = 0;
						}
					}
					break;
	
				case Canvas.FIRE:
					// Fire selects on most screens. On the game-over screen (10) it opens the
					// submit prompt at its top, on the prompt (13) it opens name entry with
					// submission to follow, and screen 7 ignores it.
					if (screenState != 10 && screenState != 7 && screenState != 13) {
						selectItem();
						return;
					} else if (screenState == 13) {
						nameForm = new NameEntryForm();
						display.setCurrent(nameForm);
						submitAfterName = true;
						return;
					}
					else if (screenState == 10) {
						screenState = 13;
						promptY = 12;
						return;
					}
					break;
				default:	
					// soft keys: -6 acts like fire, -7 answers "No" on the submit prompt
					switch (keyCode) {	
						case -6:
							if (screenState != 10 && screenState != 7 && screenState != 13) {
		
		
								selectItem();
								return;
							} else if (screenState == 13) {
								nameForm = new NameEntryForm();
								display.setCurrent(nameForm);
								submitAfterName = true;
								return;
							} else if (screenState == 10) {
								screenState = 13;
								promptY = 12;
								return;
							}
					
							break;
					
						// Declining submission still records a name when the score beats one of
						// the top five. submitAfterName false sends NameEntryForm back to the menu
						// instead of on to the submit form.
						case -7:
							if (screenState == 13) {
								submitAfterName = false;
								settingScores[5] = score;
								if (score > settingScores[0] || score > settingScores[1] || score > settingScores[2] || score > settingScores[3] || score > settingScores[4]) {
									nameForm = new NameEntryForm();
									display.setCurrent(nameForm);
									return;									
								}
								else {
									// MainCanvas is already current, so only screenState changes.
									screenState = 2;
								}
							}
						default:
						
							break;
					}
				break;
			}

		}

		/**
		 * Acts on the highlighted item of the current screen. On the main menu, items 1, 2, 4, 5
		 * and 6 map to screenState index + 2, giving 3, 4, 6, 7 and 8. The paint cases for 3, 4, 7
		 * and 8 then open their forms.
		 */
		public final void selectItem() {
			if (screenState == 1) {
				music.stop();
				screenState = 2;
			} else if (screenState == 2) {
				if (menuIndex == 0) {
					// screenState 20 hands the refresh timer to GameCanvas. A game left through
					// the resume menu keeps its state; only a finished game is reset.
					screenState=20;
					if(gameOver==1){			
						resetGame();
						gameOver=0;
					}
	
					display.setCurrent(gameCanvas);
					
				}
				else if (menuIndex == 3) {
					// Comparing with == works here because the item only ever holds these string
					// literals, which Java interns, so equal labels are the same object.
					mainMenuItems[3] = (mainMenuItems[3] == "Sound(on)") ? "Sound(off)" : "Sound(on)";		    	
					soundOn=(!soundOn);

					screenState = 2;
				}
				else if (menuIndex == mainMenuItems.length-1) {
					// notifyDestroyed ends the MIDlet without destroyApp being called.
					notifyDestroyed();
				}
				else{
					screenState = menuIndex + 2;
				}
			} else if (screenState == 15) {
				if (resumeMenuIndex == 0) {
					screenState = 20;
					display.setCurrent(gameCanvas);
					return;
				}
				if (resumeMenuIndex == 1) {
					// New Game restores the starting balance and clears every purchase before
					// re-entering the game.
					resetGame();
					screenState = 20;
					display.setCurrent(gameCanvas);
					return;
				}
				if (resumeMenuIndex == 2) {
					screenState = 2;
					return;
				}
				if (resumeMenuIndex == 3) {
					notifyDestroyed();
					return;
				}
			}
			else if (screenState == 3 || screenState == 4 ||screenState == 6 ||screenState == 8 ) {
				screenState=2;
			}
		}

	}
	
	/**
	 * Full-screen canvas for the game. While screenState is 20 the timer repaints it every 80 ms,
	 * and each paint both draws and advances gameState.
	 */
	final class GameCanvas extends FullCanvas {
		GameCanvas(){
			// The balance starts at 100000 and focus at the title row (-1); resetGame restores
			// both for a new game.
			balance = 100000;
			selection=-1;
		}
		
		public final void paint(Graphics g) { 

			// While paused, no counter advances, so the party, dice and laser timing resume where
			// they left off.
			if (!paused) {
				animTick++;
				switch(gameState) {
				// choose location
				case 0: 
					drawLocationMenu(g);
					// A purchase is attempted on each paint while fire is held. After a success,
					// selection is -1, so later attempts during the same press match no branch.
					if (fireHeld){
						chooseLocation(g);			    	
					}

						drawBalanceBar(g);   

						g.drawString("Balance: $" + balance, screenWidth/2, screenHeight-10, Graphics.HCENTER | Graphics.TOP);
					break;	
						//choose drink
				case 1:
					drawBeverageMenu(g);
					if (fireHeld){
						chooseBeverage(g);
					}   

					drawBalanceBar(g);   

					g.setColor(255,0,0);			

					g.drawString("Balance: $" + balance, screenWidth/2, screenHeight-10, Graphics.HCENTER | Graphics.TOP);			
			
					break;	
			
						//choose attraction
				case 2:
					drawElementMenu(g);
					if (fireHeld){
						chooseAttraction(g);  
					}   
					g.setColor(0,0,0);			
					g.fillRect(0, 53, screenWidth, screenHeight);	
					g.setColor(255,255,255);
					g.drawRect(0, 52, screenWidth, screenHeight);
					{	
					
						drawBalanceBar(g);  		  
						g.setColor(255,0,0);			
						g.drawString("Balance: $" + balance, screenWidth/2, screenHeight-10, Graphics.HCENTER | Graphics.TOP);
						break;
					}
						 // choose guest list
				case 3:
					drawGuestMenu(g);
					if (fireHeld) {
						chooseGuestList(g);
					}

					drawBalanceBar(g);   

					g.setColor(255,0,0);			
			
					g.drawString("Balance: $" + balance, screenWidth/2, screenHeight-10, Graphics.HCENTER | Graphics.TOP);		
					break;
						
						//your party mix
				case 4:
					// The summary stays up until partyStarted is set. After that, each paint draws
					// the party over it and counts partyTicks.
					drawSummary(g);
					if(partyStarted){			
						partyTicks++;
				
						// The tune is replayed whenever getState reports a value other than 0 and
						// sound is on; failures to play are ignored.
						if (music.getState()!=0 && soundOn ) {
							try {
								music.play(1);
							}
							catch (Exception e) {
								
							}  
						}
						drawBackdrop(g);
					
						try {
							// A sprite slot is constructed only on the paint that finds it empty
							// and is drawn from the next paint on.
							if (dancers[0]==null){
								dancers[0]= new OffsetSprite(Party_N30.this,g, dancer3Frame1,dancer3Frame2,dancer3Frame3,50,15);
							}
							else{				
								dancers[0].paintPlain(g);
								dancers[0].paintOffset(g);			    		
							}
							if (dancers[1]==null){
								dancers[1]= new OffsetSprite(Party_N30.this,g, dancer4Frame1,dancer4Frame2,dancer4Frame3,30,15);
							}
							else{			
								dancers[1].paintPlain(g);
								dancers[1].paintOffset(g);		    			
							}
						}
						catch (Exception e){
							System.out.println("ErrorDance1");
						}
										
						
						// At most one effect flag is true, because each chooseAttraction branch
						// sets one flag and clears the other two.
						if(showDancingGirls){	    				
							try {
								if (dancerGroups[0]==null){
									dancerGroups[0]= new FrameSequencer(Party_N30.this,g, dancer1Frame1,dancer1Frame2,dancer1Frame3,dancer1Frame4,15,20);
								}
								else{				
									dancerGroups[0].paint(g);
								} 				
								if (dancerGroups[1]==null){
									dancerGroups[1]= new FrameSequencer(Party_N30.this,g, dancer2Frame1,dancer2Frame2,dancer2Frame3,dancer2Frame4,15,40);
								}
								else{				
									dancerGroups[1].paint(g);
								} 			    		
							} catch (Exception e){
								System.out.println("Dancing Girls");	
							}	
						}
					
						if(showLasers){		    		
							drawLaserLines(g);	
						}	    	
						if(showSnow){				    		
							drawSnow(g);
						}
					}
					// partyTicks counts only while the party runs, so this switch happens once, on
					// the 25th party paint.
					if(partyTicks==25){
						gameState=5;
					}

					drawBalanceBar(g); 

					g.setColor(255,0,0);
					g.drawString("Balance: $" + balance, screenWidth/2, screenHeight-10, Graphics.HCENTER | Graphics.TOP);		
					break;
					
				case 5:
				
					// Dice screen. The dancers and effects keep playing while fire presses step
					// the roll from start, to stop, to confirm.
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	

					if (music.getState()!=0 && soundOn) {
						try {
							music.play(1);
						}
						catch (Exception e) {
							
						}  
					}

					// The five dice images load together on entry to the roll; state 6 drops them
					// again, so each party reloads them.
					if(dice1Image==null) {
				
						try{
							dice1Image = Image.createImage("/dice1.png");	
							dice2Image = Image.createImage("/dice2.png");	
							dice3Image = Image.createImage("/dice3.png");	
							dice4Image = Image.createImage("/dice4.png");	
							dice5Image = Image.createImage("/dice5.png");	
						}
				    	
						catch (Exception e ) {
							System.out.println("Hello");
						}
					}
			    	
					drawBackdrop(g);
					diceTimer++;
					try {
						if (dancers[0]==null){
							dancers[0]= new OffsetSprite(Party_N30.this,g, dancer3Frame1,dancer3Frame2,dancer3Frame3,15,30);
						}
						else{				
							dancers[0].paintPlain(g);
							dancers[0].paintOffset(g);			    		
						}
						if (dancers[1]==null){
							dancers[1]= new OffsetSprite(Party_N30.this,g, dancer4Frame1,dancer4Frame2,dancer4Frame3,15,30);
						}
						else{			
							dancers[1].paintPlain(g);
							dancers[1].paintOffset(g);		    			
						}
					}
					catch (Exception e){
						System.out.println("ErrorDance1");
					}
			    	
					if(showDancingGirls){	    				
						try {
							if (dancerGroups[0]==null){
								dancerGroups[0]= new FrameSequencer(Party_N30.this,g, dancer1Frame1,dancer1Frame2,dancer1Frame3,dancer1Frame4,10,20);
							}
							else{				
								dancerGroups[0].paint(g);
							} 				
							if (dancerGroups[1]==null){
								dancerGroups[1]= new FrameSequencer(Party_N30.this,g, dancer2Frame1,dancer2Frame2,dancer2Frame3,dancer2Frame4,10,40);
							}
							else{				
								dancerGroups[1].paint(g);
							} 			    		
						} catch (Exception e){
							System.out.println("Dancing Girls");	
						}	
					}
		    	
					if(showLasers){		    		
						drawLaserLines(g);	
					}	    	
					if(showSnow){				    		
						drawSnow(g);
					}
		    
					// Before the roll, two static dice show. Once shuffling starts, two roll
					// animations replace them, each constructed on its first paint and animated
					// afterwards.
					if (dice1Image!=null && dice2Image!=null && dice3Image!=null &&dice4Image!=null &&dice5Image!=null && !diceShuffling){		    
						g.drawImage(dice4Image,screenWidth-25,85, Graphics.LEFT | Graphics.TOP); 
						g.drawImage(dice4Image,screenWidth-50,85, Graphics.LEFT | Graphics.TOP); 		    	
					}
			    	
					if (dice1Image!=null && dice2Image!=null && dice3Image!=null &&dice4Image!=null &&dice5Image!=null && diceShuffling){
				    	
						if (die1Roll==null){
							die1Roll=new RandomRollAnimation(Party_N30.this,g,screenWidth-20,35);
						}   			
						else{
							RandomRollAnimation.animateRollA(die1Roll,g);
						} 
						if (dice1Image!=null && dice2Image!=null && dice3Image!=null &&dice4Image!=null &&dice5Image!=null){
					    	
							if (die2Roll==null){
								die2Roll=new RandomRollAnimation(Party_N30.this,g,screenWidth-40,35);
							}
							else{
								RandomRollAnimation.animateRollB(die2Roll,g);
							} 		    		
						}
					    
						g.setColor(255,255,0);		    	
			    
						drawBalanceBar(g);    
					}
					drawBalanceBar(g);   
					g.setColor(255,0,0);
					g.drawString("Press 5 to roll Dice", screenWidth/2, screenHeight-10, Graphics.HCENTER | Graphics.TOP);				
					// The result appears only after more than 10 paints on this screen, and only
					// once diceCount reads 2. totalCost, the sum of the four purchases, is fixed
					// here for the payout.
					if (diceTimer>10){

						if (diceShuffling && diceCount==2){
							totalCost=beverageCost+attractionCost+locationCost+guestCost;
							drawBalanceBar(g);   
							g.setColor(255,0,0);
							g.drawString("You rolled  "+diceSum, screenWidth/2-10, screenHeight-10, Graphics.HCENTER | Graphics.TOP);				

							g.drawImage(dice5Image,screenWidth-20,35, Graphics.LEFT | Graphics.TOP); 
							g.drawImage(dice5Image,screenWidth-40,35, Graphics.LEFT | Graphics.TOP); 
				    	
							// The die values index dieFaces directly, 1 to 6, and are drawn over
							// dice5Image at the same positions.
							g.drawImage(dieFaces[die1],screenWidth-20,35, Graphics.LEFT | Graphics.TOP); 
							g.drawImage(dieFaces[die2],screenWidth-40,35, Graphics.LEFT | Graphics.TOP);
							g.drawString("Press 5", screenWidth/2-15, screenHeight-22, Graphics.HCENTER | Graphics.TOP);			
							// The second fire press sets diceStopped, which moves the game to the
							// payout.
							if(diceStopped){
								gameState=6;		    
							}
						}
					}
					
					break;
				

				case 6:
					// Payout state. It lasts exactly one paint because it ends by moving to state
					// 7, so the balance is credited once per party.
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	


					if (music.getState()!=0 && soundOn ) {
						try {
							music.play(1);
						}
						catch (Exception e) {
							
						}  
					}
					dice1Image = null;
					dice2Image = null;
					dice3Image = null;
					dice4Image = null;
					dice5Image = null;
			 
					drawBackdrop(g);   
					
					// Slots 0 and 1 were created in the party and dice states, so they are drawn
					// without a null check.
					dancers[0].paintPlain(g);
					dancers[0].paintOffset(g);				
            		dancers[1].paintPlain(g);
            		dancers[1].paintOffset(g);		    			
					
					if(showDancingGirls){	    				
						try {
							if (dancerGroups[0]==null){
								dancerGroups[0]= new FrameSequencer(Party_N30.this,g, dancer1Frame1,dancer1Frame2,dancer1Frame3,dancer1Frame4,10,20);
								System.out.println(dancerGroups[0]);
							}
							if (dancerGroups[1]==null){
								dancerGroups[1]= new FrameSequencer(Party_N30.this,g, dancer2Frame1,dancer2Frame2,dancer2Frame3,dancer2Frame4,10,40);
								System.out.println(dancerGroups[1]);
							}				
								dancerGroups[0].paint(g);	 

								dancerGroups[1].paint(g);	   						
							} catch (Exception e){
							System.out.println("Dancing gurls");	
						}	
					}
		    	
					if(showLasers){		    		
						drawLaserLines(g);	
					}	    	
					if(showSnow){				    		
						drawSnow(g);
					}

					System.out.println("Balnceb4:"+balance);
					// Earnings are a share of totalCost set by diceSum: 20% at 2, rising 20 points
					// per step to 120% at 7, then 140, 160, 180, 190 and 200% at 12. Example: a
					// 67500 mix and a roll of 7 earn 67500 * 120 / 100 = 81000. The int products
					// cannot overflow, because the largest mix, 185000, times 200 is 37,000,000. A
					// sum outside 2 to 12 credits nothing.
					if (diceSum==2) {				
						balance=balance + (earnings =(totalCost*20)/100);        			       
					}
					else if (diceSum==3) { 				
						balance=balance + (earnings =(totalCost*40)/100);
					} 
					else if (diceSum==4) { 				
						balance=balance + (earnings =(totalCost*60)/100);
			
					} 
					else if (diceSum==5) { 				
						balance=balance + (earnings =(totalCost*80)/100);
			
					} 
					else if (diceSum==6) { 				
						balance =balance		+totalCost	;
						earnings=totalCost	;	
				   	
					} 
					else if (diceSum==7) { 				
						balance=balance + (earnings =(totalCost*120)/100);
					
					} 
					if (diceSum==8) { 				
						balance=balance + (earnings =(totalCost*140)/100);
					
					}
					if (diceSum==9) { 				
						balance=balance + (earnings =(totalCost*160)/100);
			
					}
					if (diceSum==10) { 				
						balance=balance + (earnings =(totalCost*180)/100);   					    	 	    	
					} 
					if (diceSum==11) { 				
						balance=balance + (earnings =(totalCost*190)/100);    					    	 	    	
					} 
					if (diceSum==12) { 				
						balance=balance + (earnings =(totalCost*200)/100);    					    	 	    	
					} 
					
					drawBalanceBar(g);    				
					g.setColor(255,0,0);
					g.drawString("Balance: $" + balance, screenWidth/2, screenHeight-10, Graphics.HCENTER | Graphics.TOP);			
			
					 
					System.out.println ("ranvar" + die1) ;	
					System.out.println ("Sum"+ diceSum) ;	
					System.out.println ("BalanceAfter:" +balance) ;	
					System.out.println ("dicecount:" +diceCount) ;			 
					gameState=7;	
		    	
					break;
		    
		    case 7:
		    	
		    	// Earnings screen. Extra dancers join for better rolls: slot 2 when the sum is
		    	// above 6 and slot 4 when it is above 8.
		    	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	

				if (music.getState()!=0 && soundOn) {
					try {
						music.play(1);
					}
					catch (Exception e) {
						
					}  
				}
				drawBackdrop(g);
			
				try {
					if (dancers[0]==null){
						dancers[0]= new OffsetSprite(Party_N30.this,g, dancer3Frame1,dancer3Frame2,dancer3Frame3,30,15);
						System.out.println("hello1");
					}
					else{				
						dancers[0].paintPlain(g);
						dancers[0].paintOffset(g);			    		
					}
					if (dancers[1]==null){
						dancers[1]= new OffsetSprite(Party_N30.this,g, dancer4Frame1,dancer4Frame2,dancer4Frame3,30,30);
						System.out.println("hello2");
					}
					else{			
						dancers[1].paintPlain(g);
						dancers[1].paintOffset(g);		    			
					}
					if (diceSum>6){
						if (dancers[2]==null){
							dancers[2]= new OffsetSprite(Party_N30.this,g, dancer5Frame1,dancer5Frame2,dancer5Frame3,30,40);
							System.out.println("hello2");
						}
						else{			
							dancers[2].paintPlain(g);
							dancers[2].paintOffset(g);		    			
						}
					}				
					if (dancers[3]==null){
						dancers[3]= new OffsetSprite(Party_N30.this,g, dancer5Frame1,dancer5Frame2,dancer5Frame3,20,30);
						System.out.println("hello3");
					}
					else{			
						dancers[3].paintPlain(g);
						dancers[3].paintOffset(g);		    			
					}
				
					if (diceSum>8){
						if (dancers[4]==null){
							dancers[4]= new OffsetSprite(Party_N30.this,g, dancer3Frame1,dancer3Frame2,dancer3Frame3,30,30);
							System.out.println("hello4");
						}
						else{				
							dancers[4].paintPlain(g);
						}
					}
					if (dancers[5]==null){
						dancers[5]= new OffsetSprite(Party_N30.this,g, dancer5Frame1,dancer5Frame2,dancer5Frame3,40,20);
						System.out.println("hello5");
					}
					else{				
						dancers[5].paintPlain(g);
						dancers[5].paintOffset(g);			    		
					}				
				}
				catch (Exception e){
					System.out.println("ErrorDance1");
				}
	
				if(showDancingGirls){	    				
					try {
						if (dancerGroups[0]==null){
							dancerGroups[0]= new FrameSequencer(Party_N30.this,g, dancer1Frame1,dancer1Frame2,dancer1Frame3,dancer1Frame4,10,20);
							System.out.println(dancerGroups[0]);
						}
						if (dancerGroups[1]==null){
							dancerGroups[1]= new FrameSequencer(Party_N30.this,g, dancer2Frame1,dancer2Frame2,dancer2Frame3,dancer2Frame4,10,40);
							System.out.println(dancerGroups[1]);
						}				
						dancerGroups[0].paint(g);
						dancerGroups[1].paint(g);	   						
					} catch (Exception e){
						System.out.println("Dancing gurls");	
					}	
				}
	
				if(showLasers){		    		
					drawLaserLines(g);	
				}	    	
				if(showSnow){				    		
					drawSnow(g);
				}
				drawBalanceBar(g);   
				g.setColor(255, 0, 0);		
				g.drawString("Earnings: $" + earnings, screenWidth/2, screenHeight-10, Graphics.HCENTER | Graphics.TOP);		
				g.drawString("Press 5", screenWidth/2, screenHeight-22, Graphics.HCENTER | Graphics.TOP);				
				if (fireHeld){
					gameState=8;
				}		    	
		   
				break;	    
		
				case 8: // reset the party and check the balance
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
					try {
						music.stop();
					}
					catch (Exception e) {
					
					}  
	    	
					// Clears the per-party purchase, dice and effect state but keeps the balance,
					// so the next party is paid from what is left.
					locationCost=0;
			    	beverageCost=0;
			    	attractionCost=0;
			    	guestCost=0;  
			    	diceCount=0;	    			
					die1Rolled=0;
					die2Rolled=0;
			    	
			    	die1Roll = null;
			    	die2Roll = null;
			    	dancers[0]=null;
					dancers[1]=null; 
			    	partyTicks=0; 	
			    	diceTimer=0;
			    	diceCount=0;		    	    		
			    	diceShuffling=false;
			    	showDancingGirls =false;
					showLasers=false;
					showSnow=false;
					islandSelected = false;
					clubSelected = false;
					terraceSelected = false;
					diceStopped = false;
					diceTimer = 0;
					beverageBought = false;
					guestsBought = false;
					attractionBought = false;
					locationBought = false;
					partyStarted = false;
					diceSum = 0;
					
			    	// Below the cheapest mix of 67500 no full party can be bought, so the game
			    	// ends. score records the balance either way.
			    	if(balance<67500){
			    		
			    		score = balance; 
			    		balanceTooLow=true;
			    		showGameOver();	
		
					}
					else{
						
						score = balance; 
						gameState=9;			    		
					}
					break;
		    
				case 9:
					// Between parties. Fire returns to the location menu, while key 7 ends the
					// game and leads on to score submission.
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
					
					g.setColor(0,0,0);
					g.fillRect(0,0,screenWidth,screenHeight);
					g.drawImage(menuImage,0,0,Graphics.LEFT | Graphics.TOP);
					g.setColor(255,0,0);
					g.drawString("Balance: $" + balance,screenWidth/2,12, Graphics.HCENTER | Graphics.TOP);
					g.drawString("Press 5 to",screenWidth/2,22, Graphics.HCENTER | Graphics.TOP);
					g.drawString("host another party" ,screenWidth/2,32, Graphics.HCENTER | Graphics.TOP);
					g.setColor(255,255,255);
					g.drawString("Press 7 to quit",screenWidth/2, 42, Graphics.HCENTER | Graphics.TOP);
					g.drawString("& enter your score", screenWidth/2, 52, Graphics.HCENTER | Graphics.TOP);	
					break;		    
				
		
			
				}		
			
			
			
				// paintCount is capped at 2; the -6 key and NameEntryForm reset it to 0.
				paintCount++;	
				if (paintCount >= 2) {
					paintCount = 2;
				}
				
			
			} else { 

				g.setFont(Font.getFont(Font.FACE_SYSTEM,
										Font.STYLE_PLAIN,
										Font.SIZE_MEDIUM));

				g.setColor(255, 255, 255);
				g.fillRect(0, (screenHeight / 2) - 10, screenWidth, 20);
				g.setColor(255, 0, 0);
				g.drawString("PAUSED", screenWidth / 2, (screenHeight / 2) - 5, Graphics.TOP | Graphics.HCENTER);

			}
			
		}

		/**
		 * Called by the refresh timer while screenState is 20.
		 */
		public final void repaintNow() {
			
				repaint();
			
		}
		
		/**
		 * UP and DOWN move selection between -1 and 2. LEFT and RIGHT page between the four menus
		 * and the summary, but only while the title row has focus, and LEFT only before the party
		 * has counted a tick.
		 */
		public void keyPressed(int keyCode) {

			switch(getGameAction(keyCode))
			{
				case Canvas.UP:			
					if (!paused){
						if (selection>-1){
							selection--;
						}
						}
					break;
				case Canvas.LEFT:
					if (!paused) {
						if (selection==-1 && gameState>0 && partyTicks<1){
							gameState--;
						}

					}
					break;
				case Canvas.DOWN:
					if (!paused) {
						if (gameState<4 && selection<2){
							selection++;
						}

					}
					break;
				case Canvas.RIGHT:	
					if (!paused) {
						if (selection==-1 && gameState<4){
							gameState++;
						}

					}
					break;
				case Canvas.FIRE:	
					if (!paused) {
						// In the purchase states fire matters only with an item highlighted;
						// keyReleased clears fireHeld again.
						if (selection!=-1 && gameState!=4){
							fireHeld=!fireHeld;				    	
						}
						if (gameState==4 && beverageBought && attractionBought && guestsBought &&locationBought){
							partyStarted=true;
						}
						// Successive presses in state 5 start the roll, stop it, then confirm.
						// Each press takes the first stage not yet done.
						if (gameState==5 && !diceShuffling){	    				
							diceShuffling=true;	    				
						}
						else if (gameState==5 && !diceStopped){
							diceStopped=true;
						}
						else if (gameState==5 && !diceConfirmed){
							diceConfirmed=true;
						}

						// States 5 to 7 set fireHeld on every press, and state 7 reads it to move
						// on.
						if (gameState==5 || gameState==6 || gameState==7){
							fireHeld=true;
						}
						if(gameState==9){
							gameState=0;
						}
					}
					break;
				
				default:
					if (keyCode == KEY_NUM7 && gameState == 9) {
						showGameOver();
					}
					// -6 opens the resume menu on MainCanvas; screenState 15 also moves the
					// timer's repaints there.
					if (keyCode == -6) {
						if (!paused) {
		    			
							paintCount = 0;
							screenState = 15;
							display.setCurrent(menuCanvas);
						}
						
					}
					if (keyCode == -7) {
						paused = !paused;
		    		
						// Repaints at once so the PAUSED banner appears without waiting for the
						// timer, which keeps repainting it anyway.
						repaint();   
					}
					break;

			}						

		}
	
		/**
		 * Only fire has an effect on release.
		 */
		public void keyReleased(int keyCode) {

			switch(this.getGameAction(keyCode))
            {
                case Canvas.UP:
                	if (!paused){
                		
                	}
                	break;
 	            case Canvas.FIRE:
                	if (!paused){
                        // Purchases and the exit from state 7 happen only on paints while fire is
                        // held, because releasing fire clears fireHeld here.
                        fireHeld=false;
                	}
                	     break;
                case Canvas.DOWN:
                	if (!paused){
                		
                	}
                	break;
                case Canvas.LEFT:
                	if (!paused){
                		
                	}
                	break;


            }

		}


	}

	/**
	 * Downloads and lists the online top ten. The timer ticks it while screenState is 12, and
	 * loadState counts those ticks to pace first a message and then the download.
	 */
	final class HighScoreForm extends	Form implements CommandListener {		

		private String[][] scores;
		private String rawData;
		private Command backCommand;
		private Alert errorAlert;
		int loadState;
	
	
		// CONSTRUCTOR
		HighScoreForm() {
			super("Hall of fame");
		
			backCommand = new Command("Back", Command.BACK, 1);
		
			errorAlert = new Alert("Connection Error");
			errorAlert.setString("Couldn't retirve data from the server.");
			errorAlert.setType(AlertType.ERROR);
			errorAlert.setTimeout(3000);
		
			setCommandListener(this);
		}

		/**
		 * loadState 1 appends the wait message, then the count rises once per tick, and the fetch
		 * runs on the tick that finds it at 10, nine ticks (about 720 ms) later. The fetch runs on
		 * the timer thread, so no screen refreshes until it returns. parseScores sets loadState to
		 * 0 to stop the count. After a failed fetch the count moves past 10 and never equals 10
		 * again.
		 */
		public final void tick() {
		
			if (loadState == 10) {
				fetchScores();		
			}
	
			if (loadState == 1) {
			
				append("Please wait while retrieving online scores...");
			}
			
			if (loadState > 0) {
				loadState++;
			}
	
		} // tick
	

		/**
		 * Builds the URL from the Score-Server application property, reads the whole response into
		 * rawData and parses it. Any exception returns to the main menu behind an error alert and
		 * empties the form.
		 */
		public final void fetchScores() {
			HttpConnection hc = null;
			InputStream is = null;
		
			try {
				scores = new String[11][2];
				rawData = "";		
				int length;
				String url = "http://" + getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=Party&series=30&top=10";
				is = (hc = (HttpConnection)Connector.open(url)).openInputStream();
				hc.getType();
	
				int ch;
	
				length = (int)hc.getLength();
				hc.getResponseCode();
			
				// A known content length is read in full. Otherwise bytes are read one at a time
				// until end of stream.
				if (length > 0) {
				
					byte[] data = new byte[length];
					new DataInputStream(is).readFully(data);
				
					// Each byte becomes one char without decoding, and a negative byte widens to a
					// char at U+FF80 or above, so only ASCII text comes through unchanged.
					for (int i = 0; i < data.length; i++) {
	
						rawData = rawData + (char) data[i];				
					}
					
				} 
				else {
				
					while ( ( ch = is.read() ) != -1) {
					
						rawData = rawData + (char) ch;
					}
				}	 
			
				parseScores();
			
			} 
			catch (Exception e) {
				
				screenState = 2;
				display.setCurrent(errorAlert, menuCanvas);
	
				while (size() > 0) {
					delete(size() - 1);
				}
			
				e.printStackTrace();
			}
			finally {
				// hc or is stays null where it failed to open, and the closing stops there.
				try {
					hc.close();
					is.close();
				} catch (Exception e) {
				}
			}
		} // fetchScores
		
	
		/**
		 * Splits rawData on '~~' into up to eleven name/score rows and lists the first ten rows
		 * that have a non-empty name. Example: 'Ann~~500~~Bob~~300' fills row 0 with Ann and 500
		 * and row 1 with Bob and 300. A lone '~' as the last character, or a twelfth row, throws
		 * and is caught, which skips the listing. Back is added and loadState cleared either way.
		 */
		private final void parseScores() {
		
			try {
				// Removes the wait message appended by tick.
				delete(0);
				int j = 0;
				int k = 0;
	
				scores[0][0] = "";
		
				// entries are "name~~score~~name~~score..."
				for (int i = 0; i < rawData.length(); i++) {
				
					// A separator flips k between the name column (0) and the score column (1),
					// moving to the next row after a score and starting the new cell empty. The
					// i++ skips the second '~'.
					if (rawData.charAt(i) == '~' && rawData.charAt(i + 1) == '~')  {
						if (k == 1) {
							j++;
							k = 0;
						} 
						else {
							k++;
						}
		
						scores[j][k] = "";
						i++;
		
					} 
					else { 
						scores[j][k] = scores[j][k] + rawData.charAt(i);
					}
				}
	
				try {
					while (size() > 0) {
						delete(size() - 1);
					}	
		
				}
		
				catch ( Exception e ) {
				}
		
				append("Top 10 scores" + "\n");
		
				for (int i = 0; i < 10; i++) {
					if (scores[i][0] != null && scores[i][0].length() != 0) { 
						append("" + (i + 1) + ". " + scores[i][0] + " - " + scores[i][1] + "\n");
					}	
				}
		
			} 
			catch (Exception e) {
			}
	
			addCommand(backCommand);
			loadState = 0;
		} // parseScores
	
	
		/**
		 * Back returns to the main menu and empties the form; screenState 2 also stops the timer
		 * ticking it.
		 */
		public final void commandAction(Command cmd, Displayable d) {
			if (cmd == backCommand) {
				screenState = 2;
				display.setCurrent(menuCanvas);
			
				while (size() > 0) {
					delete(size() - 1);
				}
			
				removeCommand(backCommand);
			}
		} // commandAction
		
	} // class HighScoreForm
	
	/**
	 * Sends one name and score to the score server. setResult fills the form, OK starts a
	 * countdown that the timer advances while screenState is 11, and submitScore runs when the
	 * countdown reaches 10.
	 */
	final class SubmitScoreForm extends Form implements CommandListener {
			
		private Command cancelCommand;
		private Command okCommand;
		private Command retryCommand;
		/**
		 * Own copies, set by setResult. Inside this class they hide the MIDlet's fields of the
		 * same names.
		 */
		private String playerName;
		private int score;
		/**
		 * Only the OK or retry press that brings this to 1 starts a submission. It is cleared on
		 * failure or cancel, so a retry can follow.
		 */
		private int attempts;
		public int state;
	
		// CONSTRUCTOR
		SubmitScoreForm() {
			super("Submit Points");
		
			okCommand = new Command("OK", Command.SCREEN, 1);
			retryCommand = new Command("Try Again", Command.SCREEN, 1);
			cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		
			addCommand(cancelCommand);
		
			setCommandListener(this);
		}

		/**
		 * Here the count rises before the test, unlike in HighScoreForm. A state of 1 from OK
		 * reaches 10 on the ninth tick, about 720 ms later. It keeps rising afterwards, so the
		 * submission is not repeated until a retry sets it to 1 again.
		 */
		public final void tick() {
		
			if (state > 0) {
				state++;
			}
	
			if (state == 10) {
				submitScore();
			} 
		} // tick
	
		
		/**
		 * Builds the request URL with the name's spaces turned into '_' and then percent-encoded.
		 * On success the form is emptied and the main menu shown; on failure the form shows only
		 * the failure line and offers retry.
		 */
		public final void submitScore() {
			HttpConnection hc = null;

			try {
				String url = "http://" + getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=Party&name=" + encodeQueryValue(playerName.replace(' ', '_')) + "&score=" + score+ "&series=30";
				hc = (HttpConnection)Connector.open(url);
				// asking for the response code sends the request, and throws when it can't be sent
				hc.getResponseCode();
			
				while (size() > 0) {
					delete(size() - 1);
				}
		
				removeCommand(okCommand);
				removeCommand(retryCommand);
		
	
				screenState = 2;
				display.setCurrent(menuCanvas);
			} 
	
			catch (Exception e) {
			
				e.printStackTrace();
			
				removeCommand(okCommand);
				addCommand(retryCommand);
				while (size() >= 1) {
					delete(size() - 1);
				}
	
				attempts = 0;
			
	
				append("Connection Failed" + "\n");
			}
			finally {
				try {
					hc.close();
				} catch (Exception e) {
				}
			}
		} // submitScore
		
	
		
		public final void commandAction(Command cmd, Displayable d) {
			if (cmd == cancelCommand) {
				while (size() > 0) {
					delete(size() - 1);
				}
			
				removeCommand(okCommand);
				removeCommand(retryCommand);
			
	
				screenState = 2;
				display.setCurrent(menuCanvas);
				attempts = 0;
			} 
		
			else if (cmd == okCommand) {
			
				attempts++;
				if (attempts == 1) {
					state = 1;
					append("Submiting your score please wait...");
				}
			} 
		
			else if (cmd == retryCommand) {
			
				attempts++;
				if (attempts == 1) {
					state = 1;
		
					// Keeps the first item, which after a failure is the failure line, and adds
					// the wait message after it.
					while (size() > 1) {
						delete(size() - 1);
					}
			
					append("Submiting your score please wait...");
				}
			} // retryCommand
		} // commandAction
	
	
		/**
		 * Resets the countdown and attempts for a new submission and shows the values being sent.
		 * OK is added here, so it appears only once a result is set.
		 */
		public final void setResult(int score, String playerName) {
		
			this.score = score;
			this.state = 0;
			this.attempts = 0;
			this.playerName = playerName;
		
	
			append("Name " + playerName + "\nScore " + score + "\n");
		
			addCommand(okCommand);
		} // setResult
		
	} // class SubmitScoreForm
	
	/**
	 * Asks for a name of up to 7 characters and stores the score under it in the high-score table.
	 * It then saves the table and either submits the score or returns to the menu, as
	 * submitAfterName says.
	 */
	final class NameEntryForm extends Form implements CommandListener {

		private Command cancelCommand;
		private Command okCommand;	
		
		
		// CONSTRUCTOR
		NameEntryForm() {
			super("Enter Your Name");
		
			okCommand = new Command("OK", Command.SCREEN, 1);
			cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		
			// The field is held in the MIDlet's nameField, which each new form replaces;
			// commandAction reads it from there.
			nameField = new TextField("Your name:", "", 7, TextField.ANY);
		
			addCommand(okCommand);
			addCommand(cancelCommand);
			append(nameField);
			setCommandListener(this);
		}

	
		public final void commandAction(Command cmd, Displayable d) {
			if (cmd == okCommand) {
				// An empty name does nothing, and the form stays up.
				if (nameField.getString().length() != 0) {
	
					playerName = nameField.getString();
		
					settingScores[5] = score;
					settingNames[5] = playerName;
					// parseSettings splits the table at these characters, so in a name each becomes '_'.
					String delimiters = "@/*~^()!#%&";
					for (int i = 0; i < delimiters.length(); i++) {
						settingNames[5] = settingNames[5].replace(delimiters.charAt(i), '_');
					}
	
					// Sorting places the new entry, and the lowest of the six ends in slot 5,
					// where the next score will overwrite it. Example: 900, 700, 500, 300, 100, 50
					// with a new 600 written over the 50 sorts to 900, 700, 600, 500, 300, 100.
					sortScores();
					// Serialises in the exact delimiter order that parseSettings expects. With the
					// default names and zero scores it gives 'A@0/B*0~C^0(D)0!E#0%F&0'.
					settingsString = settingNames[0] + "@" + settingScores[0] + "/" + settingNames[1] + "*" + settingScores[1] + "~" + 
					settingNames[2] + "^" + settingScores[2] + "(" + settingNames[3] + ")" + settingScores[3]+ "!" 
					+ settingNames[4] + "#" + settingScores[4]+ "%" + 
					settingNames[5] + "&" + settingScores[5];
		
		
					SettingsStore.save(settingsString);
					System.out.println("store " + settingsString); 	
	
		
					paintCount = 0;
	
					if(submitAfterName){
						// screenState 11 makes the timer tick the new SubmitScoreForm.
						screenState = 11;
						submitForm = new SubmitScoreForm();
						submitForm.setResult(score, playerName);
						display.setCurrent(submitForm);
					}
					else{
						screenState = 2;
						display.setCurrent(menuCanvas);
			
					}
				}
			} 
			else if (cmd == cancelCommand) {
				// Cancel leaves the table and the saved string unchanged.
				screenState = 2;
				display.setCurrent(menuCanvas);
			}
		}
	}
			
	/**
	 * Loads the saved high scores and all sprite and dice images, then starts the 80 ms refresh
	 * timer that drives every screen.
	 */
	public final void startApp() {
	
		settingsString = SettingsStore.load();
		parseSettings(settingsString);

		// One try covers all the images, so the first failed load leaves that image and every
		// later one null.
		try{
			
			dancer1Frame4 = Image.createImage("/dnce1.png");	
			dancer1Frame1 = Image.createImage("/dnce1a.png");
			dancer1Frame2 = Image.createImage("/dnce1b.png");
			dancer1Frame3 = Image.createImage("/dnce1c.png");
			System.out.println("loaded Dancer1");
			dancer2Frame1 = Image.createImage("/dnce2a.png");	
			dancer2Frame2 = Image.createImage("/dnce2b.png");
			dancer2Frame3 = Image.createImage("/dnce2c.png");
			System.out.println("loaded Dancer2");
			dancer3Frame1 = Image.createImage("/dnce3.png");
			dancer3Frame2 = Image.createImage("/dnce3a.png");	
			dancer3Frame3 = Image.createImage("/dnce3b.png");
			System.out.println("loaded Dice2");
			dancer4Frame1 = Image.createImage("/dnce4.png");
			dancer4Frame2 = Image.createImage("/dnce4a.png");	
			dancer4Frame3 = Image.createImage("/dnce4b.png");
			System.out.println("loaded Dice3");
			dancer5Frame1 = Image.createImage("/dnce5.png");
			dancer5Frame2 = Image.createImage("/dnce5a.png");	
			dancer5Frame3 = Image.createImage("/dnce5b.png");	
			Image.createImage("/dnce5c.png");		
			System.out.println("loaded Dice4");
			dieFaces[1] = Image.createImage("/d1.png");	    
			dieFaces[2] = Image.createImage("/d2.png");
			dieFaces[3] = Image.createImage("/d3.png");
			dieFaces[4] = Image.createImage("/d4.png");
			dieFaces[5] = Image.createImage("/d5.png");
			dieFaces[6] = Image.createImage("/d6.png");
			System.out.println("loaded Dice5");
		}
		catch (Exception e){
			System.out.println("Start app loading err");
		}
		
		// A new task and a new Timer are made on each call. pauseApp cancels the Timer, a
		// cancelled Timer cannot schedule again, and a TimerTask can be scheduled only once.
		TimerTask refreshTask = new TimerTask() {

	        public final void run() {
	        	
	        	if (Party_N30.screenState == 20) { 	        		
					
					gameCanvas.repaintNow();  
	        	}
	        	else if (Party_N30.screenState == 11) { 
					
					submitForm.tick();  
	        	}
	        	else if (Party_N30.screenState == 12) {  
					scoresForm.tick(); 
				}			
				else { 
					
					menuCanvas.refresh(); 
				}
	        		
	        }
		};
		
		refreshTimer = new Timer();
		// The first run is immediate, then every 80 ms. The game's timings, such as 25 party
		// ticks, 10 dice ticks and the forms' countdowns, are counted in these periods.
		refreshTimer.schedule(refreshTask, 0L, 80L);
		
		// On a resume the screen that was showing stays current.
		if (display.getCurrent() == null) {
			display.setCurrent(menuCanvas);
		}
		}

	// startApp starts a new refresh timer when the MIDlet resumes.
	public final void pauseApp() {
		refreshTimer.cancel();
	}

	public final void destroyApp(boolean unconditional) {}

	/**
	 * Reads the resource with one read of at most buf.length bytes and builds a tone-format Sound
	 * from exactly the bytes read, so a 150-byte resource gives a 150-byte array. Any failure
	 * returns null. A missing resource makes the read throw on a null stream, and an empty one
	 * returns -1, whose array size throws.
	 */
	public static final Sound loadSound(MIDlet m,String resource, byte[] buf) {
        
        try {
           DataInputStream dis=new DataInputStream(m.getClass().getResourceAsStream(resource));
           byte[] temp=new byte[dis.read(buf)];
           System.arraycopy(buf, 0, temp, 0, temp.length);
           Sound sound = new Sound(temp, Sound.FORMAT_TONE);
           dis.close();
           return sound;
         } 
        catch (Exception e) {
          e.printStackTrace();
          return null;
        }
        
	}

	// Percent-encodes a value for use in a URL query string
	static String encodeQueryValue(String value) {
		byte[] bytes;
		try {
			// The UTF-8 bytes are escaped one by one; if UTF-8 is unsupported, the platform
			// default encoding is used instead.
			bytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			bytes = value.getBytes();
		}
		String hex = "0123456789ABCDEF";
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int ch = bytes[i] & 0xff;
			// Letters, digits, '_', '-' and '.' pass through, and every other byte becomes %XX in
			// upper-case hex. Example: 'Jo+1' gives 'Jo%2B1'.
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ch == '_' || ch == '-' || ch == '.') {
				out.append((char) ch);
			} else {
				// ch >> 4 and ch & 15 pick the high and low hex digits. ch was masked with 0xff,
				// so negative bytes also give two digits.
				out.append('%').append(hex.charAt(ch >> 4)).append(hex.charAt(ch & 15));
			}
		}
		return out.toString();
	}
	
	
	/**
	 * Bubble sort of the table into descending score order. Each name moves with its score, and
	 * the sort stops after a pass with no swaps. Equal scores keep their order because only a
	 * strictly lower score is swapped up.
	 */
	public final void sortScores() {

		for (int i = 0; i < settingScores.length; i++) {
		
			swapCount = 0;
		
			for (int j = 0 ; j < (settingScores.length - i - 1); j++) {
			
				if (settingScores[j] < settingScores[j + 1]) {
				
					tempScore = settingScores[j];
					tempName = settingNames[j];
				
					settingScores[j] = settingScores[j + 1];
					settingNames[j] = settingNames[j + 1];
				
					settingScores[j + 1] = tempScore;
					settingNames[j + 1] = tempName;
				
					swapCount++;
				}	
			}
		
			if (swapCount == 0) {
				break;
			}
		}
	}
	
	/**
	 * Returns to a fresh game: balance 100000, nothing bought, and focus on the location menu's
	 * title row. Unlike state 8, it also restores the balance and clears balanceTooLow.
	 */
	public final void resetGame(){
		balance=100000;
		beverageCost=0;
		attractionCost=0;
		locationCost=0;
		guestCost=0;  
		diceCount=0;	    			
		die1Rolled=0;
		die2Rolled=0;
	
		die1Roll = null;
		die2Roll = null;
	
		dancers[0]=null;
		dancers[1]=null; 
    
		partyTicks=0; 	
		diceTimer=0;
		diceCount=0;		    	    		
		diceShuffling=false;
		showDancingGirls =false;
		showLasers=false;
		showSnow=false;
		islandSelected = false;
		clubSelected = false;
		terraceSelected = false;
		diceStopped = false;
		diceTimer = 0;
		beverageBought = false;
		guestsBought = false;
		attractionBought = false;
		locationBought = false;
		partyStarted = false;
		diceSum = 0;
		balanceTooLow=false; 
    	

		selection=-1;
    
		gameState=0;
	}
	
	


}
