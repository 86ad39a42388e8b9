/*
 * Reads a text asset line by line and turns the space-separated integers after each '=' into
 * FrameData records of left, top, width and height, four numbers per record. fieldIndex persists
 * across lines and load calls, so a record may span lines.
 */
package com.brimero.yangthecat;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SpriteTableLoader {
	
	public class FrameData {
		int left = 0;
		int top = 0;
		int width = 0;
		int height = 0;
		
		/**
		 * Indexes outside 0 to 3 are ignored.
		 */
		public void setField(int index,int num){
			if(index==0){
				this.left = num;
			}
			if(index==1){
				this.top = num;
			}
			if(index==2){
				this.width = num;
			}	
			if(index==3){
				this.height = num;
			}					
		}		
	}
	//List of frameData objects containing positions and sizes of sprite frames in texture 
	private ArrayList<FrameData> entries;
	private int fieldIndex = 0;
	
	
	public SpriteTableLoader() {
		entries = new ArrayList<FrameData>();
		fieldIndex = 0;
	}	
	
	public void clear(){
		entries.clear();
	}
	
	public int size(){
		return entries.size();
	}
	
	public FrameData get(int index){
		return entries.get(index);
	}
	
	/**
	 * Each space ends a token that began at indexStart. Example: with the appended space, the line
	 * 'a= 1 2 3 4 ' yields one record with left 1, top 2, width 3 and height 4. Two adjacent
	 * spaces give an empty token, and parseInt then throws a NumberFormatException that load does
	 * not catch.
	 */
	private void parseNumbers(int start, int end, String line){
		int indexStart = start; //position of text to cut
		int indexEnd = start;

		for(int i = start; i < end; i++){
			if(line.charAt(i) == ' '){
				indexEnd = i;
				int index;
				if (fieldIndex == 0){
					entries.add(new FrameData());
				}
				
				index = entries.size()-1;
				//0 = left 1 = top 2 = width 3 = height
				entries.get(index).setField(fieldIndex, Integer.parseInt(line.substring(indexStart, indexEnd)));
				fieldIndex++;
				indexStart = indexEnd + 1;
				
				if(fieldIndex > 3){
					fieldIndex = 0;
				}
			}
		}
}

	public void load (Context context, String xml){
			BufferedReader in = null;
			String s;
			int index = 0;// Start of the numbers in the line
			
			try {	
				in = new BufferedReader(new InputStreamReader(context.getAssets().open(xml), "UTF-8"));
				
				while ((s = in.readLine()) != null){
					// Without it the final number is never followed by a space and is dropped.
					s = s + " ";// Add a space at the end for parsing
					for(int i = 0; i < s.length(); i++){
						if(s.charAt(i) == '='){
							// Skips the '=' and one following character; only the first '='
							// counts, and lines without one are skipped.
							index = i + 2; //Start parsing from here
							parseNumbers(index, s.length(), s);
							break;
						}
					}
				}										
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			finally
			{
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

	}
}
